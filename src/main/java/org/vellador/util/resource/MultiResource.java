/*
 * Merges several resources into one view, with earlier resources taking precedence. For
 * directories it combines every member directory: listing returns the sorted union of their names.
 * A lookup asks each member directory for the path and wraps all the hits in a new MultiResource,
 * or returns the hit alone when there is only one. File behavior comes from the first member that
 * is a file.
 */
package org.vellador.util.resource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.vellador.util.lang.Objects;
import org.vellador.util.lang.Path;

class MultiResource
    implements Resource
{

    private final Collection<Resource> resources;

    public MultiResource(Collection<Resource> resources)
    {
        // Copied so that later changes to the caller's collection do not change this view; the
        // order decides which file is used.
        this.resources = new ArrayList<Resource>(resources);
    }

    public boolean isDirectory()
    {
        return findFirstDirectory() != null;
    }

    private Resource findFirstDirectory()
    {
        for (Resource resource : resources)
        {
            if (resource.isDirectory())
            {
                return resource;
            }
        }
        return null;
    }

    public Collection<String> list()
    {
        // The TreeSet drops names shared by several members and sorts the result.
        Set<String> names = new TreeSet<String>();
        for (Resource resource : resources)
        {
            if (resource.isDirectory())
            {
                names.addAll(resource.list());
            }
        }
        return names;
    }

    public Resource getResource(Path path)
    {
        // Example: if members A and B both contain "img", the result is a MultiResource over both
        // "img" resources; if only B has it, B's resource is returned directly.
        List<Resource> resources = getResources(path);
        if (resources.size() == 1)
        {
            return resources.get(0);
        }
        return new MultiResource(resources);
    }

    private List<Resource> getResources(Path path)
    {
        Objects.nonNull(path);
        List<Resource> foundResources = new ArrayList<Resource>();
        for (Resource resource : resources)
        {
            if (resource.isDirectory())
            {
                try
                {
                    // A member that lacks the path is skipped, so the other members can still
                    // answer.
                    foundResources.add(resource.getResource(path));
                }
                catch (ResourceNotFoundException e)
                { // ignore
                }
            }
        }
        if (foundResources.isEmpty())
        {
            // Thrown only when no member directory has the path.
            throw new ResourceNotFoundException(this, path);
        }
        return foundResources;
    }

    public boolean isFile()
    {
        return findFirstFile() != null;
    }

    private Resource findFirstFile()
    {
        for (Resource resource : resources)
        {
            if (resource.isFile())
            {
                return resource;
            }
        }
        return null;
    }

    public Date getFileModifiedTime()
    {
        Resource file = findFirstFile();
        if (file == null)
        {
            return null;
        }
        return file.getFileModifiedTime();
    }

    public long getFileSize()
    {
        Resource file = findFirstFile();
        if (file == null)
        {
            // Returns -1 when no member is a file, matching the other directory resources.
            return -1L;
        }
        return file.getFileSize();
    }

    public InputStream openFile()
    {
        Resource file = findFirstFile();
        return file.openFile();
    }

}
