/*
 * Validates a caught throwable, signalling failure by throwing instead.
 */
package org.vellador.util.test;

public interface ExceptionChecker {

    void check(Throwable exception);
}
