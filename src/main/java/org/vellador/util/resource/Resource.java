/*
 * Common contract for directories and files from any source: children are listed by name and
 * reached by path, and files give a time, a size and a stream.
 */
package org.vellador.util.resource;

import java.io.InputStream;
import java.util.Collection;
import java.util.Date;

import org.vellador.util.lang.Path;

public interface Resource
{

    boolean isDirectory();

    Collection<String> list();

    Resource getResource(Path path);

    boolean isFile();

    Date getFileModifiedTime();

    long getFileSize();

    InputStream openFile();

}
