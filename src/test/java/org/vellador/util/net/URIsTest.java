/*
 * Checks URIs.encode, which percent-encodes the UTF-8 bytes of a string while keeping letters,
 * digits and -._~ as they are, and isSafeCode, which tells which codes stay unencoded.
 */
package org.vellador.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class URIsTest {

    @Test
    public void percentEncodesUtf8Bytes() {
        assertEquals("aZ09-._~%20%2F%3F%26%3D", URIs.encode("aZ09-._~ /?&="));
        // é takes two UTF-8 bytes (C3 A9) and € three (E2 82 AC), each written as its own %XX.
        assertEquals("caf%C3%A9%20%E2%82%AC", URIs.encode("café €"));
        assertTrue(URIs.isSafeCode('x') && URIs.isSafeCode('7') && URIs.isSafeCode('~'));
        // Reserved characters, the space and a negative code, as a signed byte above 127 gives,
        // are all unsafe.
        assertFalse(URIs.isSafeCode('/') || URIs.isSafeCode(' ') || URIs.isSafeCode(-61));
    }
}
