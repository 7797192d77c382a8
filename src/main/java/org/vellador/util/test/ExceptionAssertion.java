/*
 * Collects checks on an expected throwable, then runs code and applies them to whatever it throws.
 * The builder methods return this for chaining, and only in() runs anything, so every checker must
 * be added before calling it.
 */
package org.vellador.util.test;

import java.util.ArrayList;
import java.util.List;

public class ExceptionAssertion {

    /**
     * Checkers run in insertion order; with none, any throwable passes.
     */
    private final List<ExceptionChecker> checkers = new ArrayList<>();

    protected ExceptionAssertion() {

    }

    public ExceptionAssertion checker(ExceptionChecker checker) {
        checkers.add(org.vellador.util.lang.Objects.nonNull(checker));

        return this;
    }

    public ExceptionAssertion type(final Class<? extends Throwable> type) {
        if (type == null) {
            throw new NullPointerException();
        }

        checker(new ExceptionChecker() {
            @Override
            public void check(Throwable exception) {
                // isAssignableFrom lets subclasses of the expected type pass.
                if (!type.isAssignableFrom(exception.getClass())) {
                    throw new AssertionError("Expected exception " + type.getName() + " not thrown but was "
                        + exception.getClass().getName() + ".");
                }
            }
        });

        return this;
    }

    public ExceptionAssertion messageContains(final String string) {
        if (string == null) {
            throw new NullPointerException();
        }

        checker(new ExceptionChecker() {
            @Override
            public void check(Throwable exception) {
                String message = exception.getMessage();

                // The comparison ignores case by upper-casing both strings; a null message always
                // fails.
                if (message == null || !message.toUpperCase().contains(string.toUpperCase())) {
                    throw new AssertionError("Exception message does not contains: " + string);
                }
            }
        });

        return this;
    }

    public void in(Runnable runnable) {
        Throwable caught = null;

        try {
            runnable.run();
        } catch (Throwable e) {
            caught = e;
        }

        if (caught == null) {
            throw new AssertionError("No exception thrown.");
        }

        for (ExceptionChecker checker : checkers) {
            // The first checker that throws stops the loop, and its error propagates to the
            // caller.
            checker.check(caught);
        }
    }
}
