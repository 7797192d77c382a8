package org.vellador.util.io;

/**
 * This is the base class of runtime IO exceptions.
 *
 */
public class RuntimeIoException extends RuntimeException {

    /**
     * Create a new runtime IO exception without setting a detail message or throwable.
     */
    public RuntimeIoException() {
    }

    /**
     * Create a new runtime IO exception with a detail message and throwable.
     *
     * @param message
     *            Detail message.
     * @param throwable
     *            Throwable.
     */
    public RuntimeIoException(String message, Throwable throwable) {
        // Unchecked wrapper, so IO failures can pass through interfaces whose methods declare no
        // checked exceptions.
        super(message, throwable);
    }

    /**
     * Create a new runtime IO exception with a detail message.
     *
     * @param message
     *            Detail message.
     */
    public RuntimeIoException(String message) {
        // Message only, with no cause attached.
        super(message);
    }

    /**
     * Create a new runtime IO exception with a cause.
     *
     * @param throwable
     *            Throwable.
     */
    public RuntimeIoException(Throwable throwable) {
        // Detail message is taken from the cause's toString, as with RuntimeException.
        super(throwable);
    }

}
