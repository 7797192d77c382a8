/*
 * Represents one entry inside a jar as a file resource. It has no children, reports the entry's
 * size and time, and reads its bytes through the jar file it was created with, so that jar must
 * still be open when openFile is called.
 */
package org.vellador.util.resource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.vellador.util.lang.Objects;
import org.vellador.util.lang.Path;
import org.vellador.util.lang.StringRepr;

class ContentJarResource
    implements Resource
{
    private final JarFile jarFile;
    private final JarEntry jarEntry;

    public ContentJarResource(JarFile jarFile, JarEntry jarEntry)
    {
        this.jarFile = Objects.nonNull(jarFile);
        this.jarEntry = Objects.nonNull(jarEntry);
    }

    public boolean isDirectory()
    {
        return false;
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
        return true;
    }

    public Date getFileModifiedTime()
    {
        // JarEntry.getTime gives -1 when the time is unknown, which becomes a Date just before the
        // epoch.
        return new Date(jarEntry.getTime());
    }

    public long getFileSize()
    {
        // getSize gives -1 for an unknown size; the clamp reports that as 0.
        long length = jarEntry.getSize();
        return Math.max(length, 0L);
    }

    public InputStream openFile()
    {
        try
        {
            return jarFile.getInputStream(jarEntry);
        }
        catch (IOException e)
        {
            // Wraps the checked IOException in ResourceException to fit the unchecked Resource
            // contract.
            throw new ResourceException(e);
        }
    }

    @Override
    public String toString()
    {
        return StringRepr.fromObject(this).add("jarFile", jarFile).add("path", jarEntry.getName())
                .toString();
    }

}
