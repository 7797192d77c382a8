/*
 * Tests ClassResource, which shows the class-path folder of a class, or the root reached through a
 * class loader, as a resource tree. The cases cover a class's package folder on disk, a class
 * loaded by an isolated loader from a jar with one entry in its package, and loaders whose base
 * address is a jar root or a folder inside a jar.
 */
package org.vellador.util.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.vellador.util.lang.Path;

public class ClassResourceTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void listsThePackageFolderOfAClass() throws IOException {
        ClassResource resource = new ClassResource(ClassResourceTest.class);
        assertTrue(resource.isDirectory());
        // The package folder of this test lists its own compiled class file.
        assertTrue(resource.listResourceNames().contains("ClassResourceTest.class"));
        Resource classFile = resource.getResource("ClassResourceTest.class");
        assertTrue(classFile.isFile());
        // The reported size must equal the length of the class file on disk, found through the
        // class's resource URL.
        assertEquals(new File(ClassResourceTest.class.getResource("ClassResourceTest.class").getFile()).length(),
                classFile.getFileSize());

        // Without a class the resource starts at the class-path root, so a full package path is
        // needed.
        ClassResource root = new ClassResource();
        assertTrue(root.getResource(Path.split("org/vellador/util/resource")).isDirectory());
        // A name that leads nowhere throws ResourceNotFoundException rather than returning an
        // empty resource.
        assertThrows(ResourceNotFoundException.class, () -> root.getResource("org/no/such"));
    }

    @Test
    public void listsThePackageFolderOfAClassLoadedFromAJarAlone() throws Exception {
        File jar = temp.newFile("classes.jar");
        // Builds a jar with just the package folder entry and one class file, copied byte by byte
        // from the test class path.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
                InputStream in = ResourceException.class.getResourceAsStream("ResourceException.class")) {
            out.putNextEntry(new JarEntry("org/vellador/util/resource/"));
            out.putNextEntry(new JarEntry("org/vellador/util/resource/ResourceException.class"));
            for (int b = in.read(); b >= 0; b = in.read()) {
                out.write(b);
            }
        }
        // The null parent keeps the loader from delegating to the application class path, so the
        // class comes from the jar alone and its package folder lists exactly one entry.
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, null);
        ClassResource resource = new ClassResource(loader.loadClass(ResourceException.class.getName()));
        assertEquals(Arrays.asList("ResourceException.class"), resource.listResourceNames());
    }

    @Test
    public void readsAJarBaseAddress() throws IOException {
        File jar = ResourcesTest.writeJar(temp.newFile("lib.jar"));
        final URL base = new URL("jar:" + jar.toURI() + "!/");
        // This loader answers only the empty name, with the jar's root address, so the resource
        // starts at the top of the jar.
        ClassResource whole = new ClassResource(new ClassLoader(null) {
            @Override
            protected URL findResource(String name) {
                return name.isEmpty() ? base : null;
            }
        });
        // Only direct children appear: sub/a.txt lies one level down and is not listed.
        assertEquals(Arrays.asList("sub", "top.txt"), whole.listResourceNames());
        assertTrue(whole.getResource(new Path("top.txt")).isFile());
    }

    @Test
    public void readsAJarFolderAddressWithTrailingSlash() throws IOException {
        File jar = ResourcesTest.writeJar(temp.newFile("lib.jar"));
        // The address points at the folder sub inside the jar, so the resource sees only a.txt.
        URL folder = new URL("jar:" + jar.toURI() + "!/sub/");
        ClassResource sub = new ClassResource(new URLClassLoader(new URL[] {folder}, null));
        assertTrue(sub.isDirectory());
        assertFalse(sub.isFile());
        assertEquals(Arrays.asList("a.txt"), sub.listResourceNames());
        // The NameFilter maps each name before it is returned, here to upper case.
        assertEquals(Arrays.asList("A.TXT"), sub.listResourceNames(new NameFilter() {
            public String filter(String resourceName) {
                return resourceName.toUpperCase();
            }
        }));
        assertEquals("in jar", ResourcesTest.read(sub.getResource("a.txt")));
        // The folder itself cannot be opened as a file.
        assertThrows(ResourceException.class, sub::openFile);
    }
}
