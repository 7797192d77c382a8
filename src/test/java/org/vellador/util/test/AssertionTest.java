/*
 * Checks the static checks in Assertion, each once in a passing way and once in a failing way that
 * must raise AssertionError, along with the exception check built by chaining checker, type and
 * messageContains before in runs the code.
 */
package org.vellador.util.test;

import static org.junit.Assert.assertThrows;

public class AssertionTest {

    /**
     * Its message differs in case from "bad v", so the passing chain shows that message matching
     * ignores case.
     */
    private static final Runnable THROWS_ARGUMENT = new Runnable() {
        public void run() {
            throw new IllegalArgumentException("Bad Value");
        }
    };

    @org.junit.Test
    public void passingAssertions() {
        Assertion.assertTrue(true);
        Assertion.assertFalse(false);
        // Equality uses equals, so a distinct String with the same text passes, and two nulls
        // count as equal.
        Assertion.assertEqual("a", new String("a"));
        Assertion.assertEqual(null, null);
        Assertion.assertNotEqual("a", "b");
        Assertion.assertNotEqual(null, "b");
        Assertion.assertNull(null);
        Assertion.assertNotNull("a");
        // A one-element array lets the anonymous checker hand back the exception it received,
        // since a captured local cannot be reassigned.
        final Throwable[] checked = new Throwable[1];
        Assertion.assertException().checker(new ExceptionChecker() {
            public void check(Throwable exception) {
                checked[0] = exception;
            }
        }).type(RuntimeException.class).messageContains("bad v").in(THROWS_ARGUMENT);
        // Confirms the checker received the thrown exception itself, as an
        // IllegalArgumentException.
        Assertion.assertTrue(checked[0] instanceof IllegalArgumentException);
    }

    @org.junit.Test
    public void failingSides() {
        assertThrows(AssertionError.class, () -> Assertion.assertTrue(false));
        assertThrows(AssertionError.class, () -> Assertion.assertFalse(true));
        assertThrows(AssertionError.class, () -> Assertion.assertEqual("a", "b"));
        assertThrows(AssertionError.class, () -> Assertion.assertEqual(null, "b"));
        assertThrows(AssertionError.class, () -> Assertion.assertNotEqual("a", "a"));
        // Two nulls are equal, so assertNotEqual fails on them.
        assertThrows(AssertionError.class, () -> Assertion.assertNotEqual(null, null));
        assertThrows(AssertionError.class, () -> Assertion.assertNull("a"));
        assertThrows(AssertionError.class, () -> Assertion.assertNotNull(null));
        assertThrows(AssertionError.class, () -> Assertion.assertException().in(() -> { }));
        assertThrows(AssertionError.class,
                () -> Assertion.assertException().type(IllegalStateException.class).in(THROWS_ARGUMENT));
        assertThrows(AssertionError.class,
                () -> Assertion.assertException().messageContains("other").in(THROWS_ARGUMENT));
        // An AssertionError raised inside the checker makes the whole exception assertion fail.
        assertThrows(AssertionError.class, () -> Assertion.assertException().checker(new ExceptionChecker() {
            public void check(Throwable exception) {
                throw new AssertionError("rejected");
            }
        }).in(THROWS_ARGUMENT));
    }
}
