/*
 * Builds an in-memory directory resource from named child resources. setResource collects the
 * entries in a sorted map, and build copies that map into a new directory object. One builder can
 * therefore produce several directories, and later changes never reach a directory that was
 * already built. A lookup walks the path one component at a time, handing each step to the child
 * found so far.
 */
package org.vellador.util.resource;

import java.io.InputStream;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.vellador.util.lang.Builder;
import org.vellador.util.lang.Objects;
import org.vellador.util.lang.Path;

public class DirectoryResourceBuilder
    implements Builder
{
    class ResourceImpl
        implements Resource
    {
        /**
         * Set only by build, right after construction; it holds this directory's own copy of the
         * entries.
         */
        private Map<String, Resource> resourceMap;

        private ResourceImpl()
        {
        }

        public boolean isDirectory()
        {
            return true;
        }

        public Collection<String> list()
        {
            // Names come back in sorted order because the map is a TreeMap.
            return resourceMap.keySet();
        }

        public Resource getResource(Path path)
        {
            if(path.isEmpty())
            {
                return this;
            }
            String pathComp = path.componentAt(0);
            Resource found = resourceMap.get(pathComp);
            if(found == null)
            {
                throw new ResourceNotFoundException(this, path);
            }
            // Example: for "a/b/c", "a" is found here, then that child is asked for "b" and its
            // result for "c"; a missing deeper component throws from the child.
            for(int i = 1; i < path.length(); i++)
            {
                pathComp = path.componentAt(i);
                found = found.getResource(new Path(pathComp));
            }
            return found;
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

    }

    private final Map<String, Resource> resourceMap = new TreeMap<String, Resource>();

    protected DirectoryResourceBuilder()
    {
    }

    public DirectoryResourceBuilder setResource(String name, Resource resource)
    {
        // A name that is already present is replaced by the new resource.
        resourceMap.put(Objects.nonNull(name), Objects.nonNull(resource));
        return this;
    }

    public Resource build()
    {
        ResourceImpl resource = new ResourceImpl();
        resource.resourceMap = new TreeMap<String, Resource>(resourceMap);
        return resource;
    }

}
