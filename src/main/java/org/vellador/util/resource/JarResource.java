/*
 * Presents a jar file, or a directory inside it, as a directory resource. The public constructor
 * reads every entry once into a map sorted by path. Each lookup cuts a range of paths from that
 * map and returns either a ContentJarResource for a single file entry or a new JarResource over
 * the range, which is a view of the parent map. Listing reports the distinct next path components
 * below this resource's path.
 */
package org.vellador.util.resource;

import java.io.InputStream;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.vellador.util.lang.Objects;
import org.vellador.util.lang.Path;
import org.vellador.util.lang.StringRepr;

class JarResource
    implements Resource
{
    /**
     * Orders strings naturally, except that the empty string sorts after every non-empty one.
     * Example: compare("", "a") gives 1, compare("a", "") gives -1, and two empty strings are
     * equal.
     */
    protected static class EmptyIsMaxStringComparator
        implements Comparator<String>
    {
        public int compare(String string1, String string2)
        {
            int length1 = string1.length();
            int length2 = string2.length();
            if(length1 == 0 || length2 == 0) // one is empty
            {
                if(length1 == length2)
                {
                    return 0;
                }
                else
                {
                    return length1 == 0 ? 1 : -1;
                }
            }
            return string1.compareTo(string2);
        }
    }

    /**
     * Orders paths with the empty component as the largest value, so a path with an extra empty
     * component can serve as an upper bound for the paths under it.
     */
    private static final Comparator<Path> PATH_COMPARATOR =
        Path.createComparator(new EmptyIsMaxStringComparator());

    private final JarFile jarFile;
    /**
     * For a resource returned by getResource, this holds only the entries at or below path.
     */
    private final SortedMap<Path, JarEntry> jarEntryMap;
    /**
     * Empty for the jar's root.
     */
    private final Path path;

    public JarResource(JarFile file)
    {
        this(file, jarEntryMap(file), Path.EMPTY_PATH);
    }

    private static SortedMap<Path, JarEntry> jarEntryMap(JarFile file)
    {
        SortedMap<Path, JarEntry> entryMap = new TreeMap<Path, JarEntry>(PATH_COMPARATOR);
        Enumeration<JarEntry> entryEnm = file.entries();
        while(entryEnm.hasMoreElements())
        {
            JarEntry iterEntry = entryEnm.nextElement();
            Path iterPath = Path.split(iterEntry.getName()).trim();
            entryMap.put(iterPath, iterEntry);
        }
        return entryMap;
    }

    private JarResource(JarFile jarFile, SortedMap<Path, JarEntry> jarEntryMap, Path path)
    {
        this.jarFile = Objects.nonNull(jarFile);
        this.jarEntryMap = jarEntryMap;
        this.path = path;
    }

    public boolean isDirectory()
    {
        return true;
    }

    public Collection<String> list()
    {
        Set<String> names = new TreeSet<String>();
        for(Path jarEntryPath : jarEntryMap.keySet())
        {
            // Only entries deeper than this path contribute. Example: at path "a", with entries
            // "a/b.txt" and "a/c/d", the names are "b.txt" and "c".
            if(path.length() < jarEntryPath.length())
            {
                String name = jarEntryPath.componentAt(path.length());
                names.add(name);
            }
        }
        return names;
    }

    public Resource getResource(Path path)
    {
        if(path.isEmpty())
        {
            return this;
        }
        Path fromPath = this.path.concat(path);
        // Because empty components sort last, "a" plus an empty component lies above every path
        // that starts with "a", so the range holds "a" and everything under it.
        Path toPath = fromPath.concat(new Path(""));
        SortedMap<Path, JarEntry> subJarEntryMap = jarEntryMap.subMap(fromPath, toPath);
        JarEntry contentJarEntry = subJarEntryMap.get(fromPath);
        // Only an exact entry that is not a directory and has nothing below it becomes a file; any
        // other range is treated as a directory.
        if(contentJarEntry != null && !contentJarEntry.isDirectory() && subJarEntryMap.size() == 1)
        {
            return new ContentJarResource(jarFile, contentJarEntry);
        }
        if(subJarEntryMap.isEmpty())
        {
            throw new ResourceNotFoundException();
        }
        // subMap returns a view backed by this map, so no entries are copied.
        return new JarResource(jarFile, subJarEntryMap, fromPath);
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
        // Reports 0, not the -1 returned by the other directory resources in this package.
        return 0;
    }

    public InputStream openFile()
    {
        throw new ResourceException("Can not open " + toString() + " as a file.");
    }

    @Override
    public String toString()
    {
        return StringRepr.fromObject(this).add("jarFile", jarFile).add("path", path).toString();
    }

}
