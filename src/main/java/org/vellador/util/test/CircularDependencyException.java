package org.vellador.util.test;

/**
 * Thrown when test classes depend on each other in a cycle; the message names the path, such as
 * "A -> B -> A".
 */
public class CircularDependencyException extends RuntimeException {

    /**
     * The message is used as given; the caller builds the cycle text.
     */
    public CircularDependencyException(String message) {
        super(message);
    }
}
