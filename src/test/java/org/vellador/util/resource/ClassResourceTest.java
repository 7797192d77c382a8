package org.vellador.util.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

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
        assertTrue(resource.listResourceNames().contains("ClassResourceTest.class"));
        Resource classFile = resource.getResource("ClassResourceTest.class");
        assertTrue(classFile.isFile());
        assertEquals(new File(ClassResourceTest.class.getResource("ClassResourceTest.class").getFile()).length(),
                classFile.getFileSize());

        ClassResource root = new ClassResource();
        assertTrue(root.getResource(Path.split("org/vellador/util/resource")).isDirectory());
        assertThrows(ResourceNotFoundException.class, () -> root.getResource("org/no/such"));
    }

    @Test
    public void readsAJarBaseAddress() throws IOException {
        File jar = ResourcesTest.writeJar(temp.newFile("lib.jar"));
        final URL base = new URL("jar:" + jar.toURI() + "!/");
        ClassResource whole = new ClassResource(new ClassLoader(null) {
            @Override
            protected URL findResource(String name) {
                return name.isEmpty() ? base : null;
            }
        });
        assertEquals(Arrays.asList("sub", "top.txt"), whole.listResourceNames());
        assertTrue(whole.getResource(new Path("top.txt")).isFile());
    }

    @Test
    public void readsAJarFolderAddressWithTrailingSlash() throws IOException {
        File jar = ResourcesTest.writeJar(temp.newFile("lib.jar"));
        URL folder = new URL("jar:" + jar.toURI() + "!/sub/");
        ClassResource sub = new ClassResource(new URLClassLoader(new URL[] {folder}, null));
        assertTrue(sub.isDirectory());
        assertFalse(sub.isFile());
        assertEquals(Arrays.asList("a.txt"), sub.listResourceNames());
        assertEquals(Arrays.asList("A.TXT"), sub.listResourceNames(new NameFilter() {
            public String filter(String resourceName) {
                return resourceName.toUpperCase();
            }
        }));
        assertEquals("in jar", ResourcesTest.read(sub.getResource("a.txt")));
        assertThrows(ResourceException.class, sub::openFile);
    }
}
