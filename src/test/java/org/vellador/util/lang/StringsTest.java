/*
 * Checks the conversions between null and the empty string in Strings, and doubleQuoteEscaped,
 * which wraps text in double quotes and escapes quotes and newlines.
 */
package org.vellador.util.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringsTest {

    @Test
    public void convertsNullAndEmpty() {
        assertEquals("", Strings.emptyIfNull(null));
        assertEquals("", Strings.emptyIfNull(""));
        assertEquals("a", Strings.emptyIfNull("a"));
        assertNull(Strings.nullIfEmpty(""));
        assertNull(Strings.nullIfEmpty(null));
        assertEquals("a", Strings.nullIfEmpty("a"));
    }

    @Test
    public void doubleQuoteEscapes() {
        assertEquals("\"a\\\"b\\n\"", Strings.doubleQuoteEscaped("a\"b\n"));
        assertEquals("\"\"", Strings.doubleQuoteEscaped(""));
        // null is not quoted but comes back as the four letters null, unlike the empty string,
        // which becomes a pair of quotes.
        assertEquals("null", Strings.doubleQuoteEscaped(null));
    }
}
