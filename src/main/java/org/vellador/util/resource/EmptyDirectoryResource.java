/*
 * A directory with no entries. Listing is empty, and every lookup throws
 * ResourceNotFoundException, even for an empty path. It reports no time and a size of -1, and it
 * cannot be opened.
 */
package org.vellador.util.resource;

import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import org.vellador.util.lang.Path;
import org.vellador.util.lang.StringRepr;

class EmptyDirectoryResource
    implements Resource
{
    public boolean isDirectory()
    {
        return true;
    }

    public Collection<String> list()
    {
        return Collections.emptyList();
    }

    public Resource getResource(Path path)
    {
        throw new ResourceNotFoundException(this, path);
    }

    public boolean isFile()
    {
        return false;
    }

    public Date getFileModifiedTime()
    {
        return null;
    }

    public long getFileSize()
    {
        return -1;
    }

    public InputStream openFile()
    {
        throw new ResourceException("Can not open a directory resource.");
    }

    @Override
    public String toString()
    {
        return StringRepr.fromObject(this).toString();
    }

}
