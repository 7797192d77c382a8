/*
 * Covers the null helpers of Objects: nonNull returns its argument or throws NullPointerException,
 * equal treats two nulls as equal and compares others with equals, and toString renders null as
 * "null".
 */
package org.vellador.util.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectsTest {

    @Test
    public void handlesNulls() {
        String value = "v";
        assertSame(value, Objects.nonNull(value));
        assertTrue(Objects.equal(null, null));
        // new String makes a distinct instance, so this passes only through equals, not identity.
        assertTrue(Objects.equal(new String("v"), value));
        assertFalse(Objects.equal(null, value));
        assertFalse(Objects.equal(value, null));
        assertEquals("null", Objects.toString(null));
        assertEquals("7", Objects.toString(7));
    }

    @Test
    public void nonNullRejectsNull() {
        assertThrows(NullPointerException.class, () -> Objects.nonNull(null));
    }
}
