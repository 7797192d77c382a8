/*
 * Exposes a file or directory on the local file system as a resource. A lookup builds a child File
 * from the path components, checks that it exists and returns a new FileResource for it. Listing
 * and metadata come straight from java.io.File.
 */
package org.vellador.util.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import org.vellador.util.lang.Objects;
import org.vellador.util.lang.Path;
import org.vellador.util.lang.StringRepr;

class FileResource
        implements Resource
{

    private final File file;

    public FileResource(File file)
    {
        this.file = Objects.nonNull(file);
    }

    public File getFile()
    {
        return file;
    }

    public boolean isDirectory()
    {
        return file.isDirectory();
    }

    public Collection<String> list()
    {
        String[] fileNames = file.list();
        // File.list returns null when this is not a directory or cannot be read, and that becomes
        // an empty list.
        if (fileNames == null)
        {
            return Collections.emptyList();
        }
        Collection<String> resourceNames = new ArrayList<String>(fileNames.length);
        for (String fileName : fileNames)
        {
            resourceNames.add(fileName);
        }
        return resourceNames;
    }

    public Resource getResource(Path path)
    {
        if (path.isEmpty())
        {
            return this;
        }
        File currentFile = this.file;
        for (int i = 0; i < path.length(); i++)
        {
            String pathComp = path.componentAt(i);
            // Lookups may not name the current or parent directory. Example: base "/data" with
            // path "img/a.png" resolves to "/data/img/a.png", while "../x" throws.
            if (pathComp.equals(".") || pathComp.equals(".."))
            {
                throw new ResourceNotFoundException(this, path);
            }
            currentFile = new File(currentFile, pathComp);
        }
        // Existence is checked once, after the whole path is built, so a missing middle directory
        // also gives not found.
        if (!currentFile.exists())
        {
            throw new ResourceNotFoundException(this, path);
        }
        return new FileResource(currentFile);
    }

    public boolean isFile()
    {
        return file.isFile();
    }

    public Date getFileModifiedTime()
    {
        // File.lastModified gives 0 for a missing file, which becomes the epoch.
        return new Date(file.lastModified());
    }

    public long getFileSize()
    {
        long length = file.length();
        return Math.max(length, 0L);
    }

    public InputStream openFile()
    {
        try
        {
            return new FileInputStream(file);
        }
        catch (FileNotFoundException e)
        {
            // A file that has vanished or cannot be read surfaces as the unchecked
            // ResourceException.
            throw new ResourceException(e);
        }
    }

    @Override
    public String toString()
    {
        return StringRepr.fromObject(this).add("file", file).toString();
    }

}
