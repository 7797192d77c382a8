/*
 * Checks Loggers.format, which replaces each {} in turn with the next argument.
 */
package org.vellador.util.slf4j;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoggersTest {

    @Test
    public void replacesPlaceholdersInOrder() {
        assertEquals("1 then 2, end", Loggers.format("{} then {}, end", 1, 2));
        assertEquals("value: x", Loggers.format("value: {}", "x"));
    }

    @Test
    public void missingNullAndExtraArguments() {
        // A placeholder with no argument left is dropped, so "a{}b{}c" with the one argument X
        // gives aXbc.
        assertEquals("aXbc", Loggers.format("a{}b{}c", "X"));
        assertEquals("v=null", Loggers.format("v={}", (Object) null));
        // Surplus arguments are ignored, so only the 1 is used.
        assertEquals("v=1", Loggers.format("v={}", 1, 2));
        assertEquals("no placeholder", Loggers.format("no placeholder", "x"));
    }
}
