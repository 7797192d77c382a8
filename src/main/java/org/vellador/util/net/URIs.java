/*
 * Percent-encodes a string for a URI: each UTF-8 byte that is a safe code passes through, and
 * every other byte becomes a %XX escape.
 */
package org.vellador.util.net;

import java.io.UnsupportedEncodingException;

import org.vellador.util.nio.Charsets;

public class URIs
{

    private static final char[] HEX_CHARS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static String encode(String str)
    {
        StringBuilder result = new StringBuilder();
        byte[] bytes = null;
        try
        {
            bytes = str.getBytes(Charsets.UTF_8.name());
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }
        for (byte b : bytes)
        {
            int ch = 0x00 | b;
            if (isSafeCode(ch))
            {
                result.append((char)ch);
            }
            else
            {
                // Example: 'é' is the bytes 0xC3 0xA9, which give "%C3%A9", and a space gives
                // "%20"; the 0xf0 and 0x0f masks keep both indexes within 0 to 15 even though a
                // byte above 0x7F arrives as a negative int.
                result.append('%');
                result.append(HEX_CHARS[(ch & 0xf0) >> 4]);
                result.append(HEX_CHARS[ch & 0x0f]);
            }
        }
        return result.toString();
    }

    /**
     * Letters, digits and the unreserved marks '-', '.', '_' and '~'.
     */
    public static boolean isSafeCode(int i)
    {
        return Character.isLetterOrDigit(i) || i == '-' || i == '.' || i == '_' || i == '~';
    }

}
