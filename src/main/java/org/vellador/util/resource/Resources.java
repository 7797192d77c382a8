/*
 * Entry point for getting resources: it creates the in-memory builders and wraps the class path,
 * jar files and local files as Resource objects. The class path is read as a list of components.
 * Each component becomes a file, jar or URL-based resource, and several components are merged so
 * that lookups search them in class path order.
 */
package org.vellador.util.resource;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;

import org.vellador.util.io.RuntimeIoException;
import org.vellador.util.lang.Path;
import org.vellador.util.lang.Strings;
import org.vellador.util.lang.Systems;

public class Resources
{

    private static final EmptyDirectoryResource EMPTY_DIR = new EmptyDirectoryResource();

    private Resources()
    {
    }

    public static FileResourceBuilder newFileBuilder()
    {
        return new FileResourceBuilder();
    }

    public static DirectoryResourceBuilder newDirectoryBuilder()
    {
        return new DirectoryResourceBuilder();
    }
    
    public static Resource fromClassPath()
    {
        List<String> classPath = Systems.getClassPath();
        if (classPath.isEmpty())
        {
            // An empty class path is represented by one shared empty directory instance.
            return EMPTY_DIR;
        }
        if (classPath.size() == 1)
        {
            // A single component is returned as it is, without a MultiResource wrapper.
            return fromClassPathComponent(classPath.get(0));
        }
        List<Resource> resources = new ArrayList<Resource>();
        for (String classPathComp : classPath)
        {
            resources.add(fromClassPathComponent(classPathComp));
        }
        return new MultiResource(resources);
    }

    private static Resource fromClassPathComponent(String component)
    {
        // A component that parses as a URL is handled by its protocol; one that does not parse is
        // taken as a file path. An unknown protocol raises ResourceException and does not fall
        // back to a file path.
        try
        {
            return fromUrl(new URL(component));
        }
        catch (MalformedURLException e)
        {
        }
        File file = new File(component);
        if (file.isDirectory())
        {
            return new FileResource(file);
        }
        // A component that is not a directory is tried as a jar; if it cannot be opened as one, it
        // is kept as a plain file resource.
        try
        {
            return new JarResource(new JarFile(file));
        }
        catch (IOException e)
        {
            return new FileResource(file);
        }
    }
    
    public static Resource relativeToClass(Class<?> clazz)
    {
        // The class's package is turned into a path, which is looked up across the whole class
        // path.
        return fromClassPath().getResource(Path.split(clazz.getPackage()));
    }

    public static Resource fromJarFile(File jarFile)
    {
        try
        {
            return new JarResource(new JarFile(jarFile));
        }
        catch (IOException e)
        {
            throw new RuntimeIoException();
        }
    }

    private static Resource fromUrl(URL url)
    {
        String protocol = url.getProtocol();
        if ("file".equals(protocol))
        {
            return fromFileUrl(url);
        }
        if ("jar".equals(protocol))
        {
            return fromJarUrl(url);
        }
        throw new ResourceException("Unrecognized protocol in url " + url);
    }

    private static Resource fromFileUrl(URL url)
    {
        // Converting through URI decodes escapes such as %20 in the file URL before the File is
        // built.
        File file = new File(URI.create(url.toString()));
        return new FileResource(file);
    }

    private static Resource fromJarUrl(URL url)
    {
        try
        {
            JarURLConnection connection = (JarURLConnection) url.openConnection();
            // With caching off, getJarFile returns a JarFile that is not shared with other
            // connections, so this code owns it.
            connection.setUseCaches(false);
            JarFile jarFile = connection.getJarFile();
            JarResource resource = new JarResource(jarFile);
            String entryName = Strings.nullIfEmpty(connection.getEntryName());
            if (entryName == null)
            {
                return resource;
            }
            try
            {
                // The entry name becomes a path inside the jar, narrowing the result to that file
                // or directory.
                return resource.getResource(Path.split(entryName).trim());
            }
            catch (ResourceNotFoundException e)
            {
                // Closes the jar this method opened before rethrowing, since no resource will hold
                // it.
                jarFile.close();
                throw e;
            }
        }
        catch (IOException e)
        {
            throw new RuntimeIoException(e);
        }
    }

    public static Resource fromFile(File file)
    {
        return new FileResource(file);
    }

}
