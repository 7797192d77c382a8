/*
 * Static checks for tests that throw AssertionError when a condition fails; the equality checks
 * put both values in the message, and assertException starts a fluent expectation that some code
 * throws.
 */
package org.vellador.util.test;

import org.vellador.util.lang.Nullable;

public class Assertion {

    private Assertion() {
    }

    public static void assertTrue(boolean b) {
        if (!b) {
            throw new AssertionError();
        }
    }

    public static void assertFalse(boolean b) {
        if (b) {
            throw new AssertionError();
        }
    }

    /**
     * Two nulls are equal, a null never equals a non-null, and otherwise obj1's equals decides.
     */
    private static boolean equal(@Nullable Object obj1, @Nullable Object obj2) {
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    public static void assertEqual(@Nullable Object obj1, @Nullable Object obj2) {
        if (!org.vellador.util.lang.Objects.equal(obj1, obj2)) {
            throw new AssertionError(obj1 + " is not equal to " + obj2 + ".");
        }
    }

    public static void assertNotEqual(@Nullable Object obj1, @Nullable Object obj2) {
        if (equal(obj1, obj2)) {
            throw new AssertionError(obj1 + " is equal to " + obj2 + ".");
        }
    }

    public static void assertNull(@Nullable Object obj) {
        if (obj != null) {
            throw new AssertionError();
        }
    }

    public static void assertNotNull(@Nullable Object obj) {
        if (obj == null) {
            throw new AssertionError();
        }
    }

    /**
     * Each call yields a fresh builder with no checkers, so expectations never carry over between
     * assertions.
     */
    public static ExceptionAssertion assertException() {
        return new ExceptionAssertion();
    }
}
