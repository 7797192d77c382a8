package org.vellador.util;

/**
 * Represents an object that may need to be closed, i.e., there is some action that must be taken when the object should no longer be used.
 */
public interface Closeable
{

    /**
     * Close this object.
     */
    void close();

}
