package org.vellador.util.lang;

/**
 *
 * This is the base class for illegal access runtime exceptions.
 *
 */
public class RuntimeIllegalAccessException extends RuntimeException {

    /**
     * Create a new runtime illegal access exception without setting a detail
     * message or throwable.
     */
    public RuntimeIllegalAccessException() {
    }

    /**
     * Create a new runtime illegal access exception with a detail message and
     * throwable.
     *
     * @param message
     *            Detail message.
     * @param throwable
     *            Throwable.
     */
    public RuntimeIllegalAccessException(String message, Throwable throwable) {
        // Unchecked counterpart for illegal-access failures, keeping the message and the original
        // cause.
        super(message, throwable);
    }

    /**
     * Create a new runtime illegal access exception with a detail message.
     *
     * @param message
     *            Detail message.
     */
    public RuntimeIllegalAccessException(String message) {
        // Message only, with no cause attached.
        super(message);
    }

    /**
     * Create a new runtime illegal access exception with a cause.
     *
     * @param throwable
     *            Throwable.
     */
    public RuntimeIllegalAccessException(Throwable throwable) {
        // Detail message is derived from the cause, as with RuntimeException.
        super(throwable);
    }

}
