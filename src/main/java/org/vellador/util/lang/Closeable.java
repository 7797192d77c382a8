/*
 * Declares one no-argument close operation that throws no checked exception.
 */
package org.vellador.util.lang;

public interface Closeable {

    public void close();

}
