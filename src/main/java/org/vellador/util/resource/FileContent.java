/*
 * Supplies a new input stream over some file content on each request.
 */
package org.vellador.util.resource;

import java.io.InputStream;

public interface FileContent
{
    InputStream openFile();
}
