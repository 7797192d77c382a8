package org.vellador.util.lang;

/**
 * Strings is a simple utility class that facilitates various functions on {@code String}s.
 */
public class Strings
{
    /**
     * If the string is non-{@code null}, return the string, otherwise return an empty string ("").
     * <p/>
     * This function is useful for building {@code toString} methods that do not need to test for
     * nullity:
     * <p/>
     * <pre>
     *   public String toString()
     *   {
     *       return "Foo[ value=" + Strings.emptyIfNull(value) + " ]";
     *   }
     * </pre>
     *
     * @param string a string, possibly {@code null}
     * @return the string or an empty string ("") if null
     */
    public static String emptyIfNull(String string)
    {
        // A null becomes "" so it can be concatenated directly, where string concatenation would
        // otherwise write the text "null".
        return string == null ? "" : string;
    }

    /**
     * If the string is empty (""), return {@code null}, otherwise return the string.
     *
     * @param string a string, possibly {@code null}
     * @return the string, or {@code null} if it is {@code null} or empty
     */
    public static String nullIfEmpty(String string)
    {
        return string == null || string.length() == 0 ? null : string;
    }

    /**
     * Return the string between double quotes, with double quotes, backslashes and line breaks escaped; a
     * {@code null} string gives the unquoted text "null".
     *
     * @param string a string, possibly {@code null}
     * @return the quoted and escaped string
     * @see StringRepr#toString(String)
     */
    public static String doubleQuoteEscaped(String string)
    {
        return StringRepr.toString(string);
    }
}
