/*
 * Exercises ExceptionAssertion through an empty anonymous subclass: a Runnable that throws
 * IllegalStateException("Closed Builder") is checked against matching and mismatching types and
 * messages, and a Runnable that throws nothing must fail.
 */
package org.vellador.util.assertion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ExceptionAssertionTest {

    private static ExceptionAssertion assertion() {
        return new ExceptionAssertion() {};
    }

    private static final Runnable THROWS_STATE = new Runnable() {
        public void run() {
            throw new IllegalStateException("Closed Builder");
        }
    };

    @Test
    public void passesOnMatchingException() {
        // Passes because the type check accepts a supertype of the thrown exception and "closed b"
        // matches "Closed Builder" without regard to case.
        assertion().type(RuntimeException.class).messageContains("closed b").in(THROWS_STATE);
        assertion().in(THROWS_STATE);
    }

    @Test
    public void failsOnEachMismatch() {
        AssertionError none = assertThrows(AssertionError.class, () -> assertion().in(() -> { }));
        assertEquals("No exception thrown.", none.getMessage());
        assertThrows(AssertionError.class,
                () -> assertion().type(IllegalArgumentException.class).in(THROWS_STATE));
        assertThrows(AssertionError.class, () -> assertion().messageContains("open").in(THROWS_STATE));
        // An exception with no message fails even the empty messageContains, since it has no text
        // to search.
        assertThrows(AssertionError.class, () -> assertion().messageContains("").in(() -> {
            throw new IllegalStateException();
        }));
    }
}
