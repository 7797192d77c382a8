/*
 * Tests the Resources factories and the trees they build: a file-system folder, a jar file, the
 * merged class path, a class's package folder and resources assembled in memory by builders. Each
 * test looks resources up by Path and checks the file or directory kind, sizes, times and
 * contents, and the exceptions for missing, dotted or unopenable entries. read and writeJar are
 * shared with ClassResourceTest.
 */
package org.vellador.util.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.vellador.util.io.RuntimeIoException;
import org.vellador.util.lang.Path;

public class ResourcesTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Reads the whole content byte by byte and decodes it as UTF-8; try-with-resources closes the
     * stream even when a read fails.
     */
    static String read(Resource resource) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = resource.openFile()) {
            int b;
            while ((b = in.read()) != -1) {
                bytes.write(b);
            }
        }
        return bytes.toString("UTF-8");
    }

    /** Writes a jar holding the folder entry "sub/", the file "sub/a.txt" and the file "top.txt". */
    static File writeJar(File jar) throws IOException {
        // A JarOutputStream entry ends when the next one starts or the stream closes, so "in jar"
        // lands in sub/a.txt and top.txt stays empty.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("sub/"));
            out.putNextEntry(new JarEntry("sub/a.txt"));
            out.write("in jar".getBytes("UTF-8"));
            out.putNextEntry(new JarEntry("top.txt"));
        }
        return jar;
    }

    @Test
    public void readsFileSystemTree() throws IOException {
        File sub = temp.newFolder("sub");
        File file = new File(sub, "a.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("hello".getBytes("UTF-8"));
        }
        // The temporary folder holds only sub at this point, so the root lists exactly that one
        // name.
        Resource root = Resources.fromFile(temp.getRoot());
        assertTrue(root.isDirectory());
        assertEquals(Arrays.asList("sub"), root.list());

        // A two-component path descends through sub to a.txt in one call.
        Resource a = root.getResource(Path.split("sub/a.txt"));
        assertTrue(a.isFile());
        assertFalse(a.isDirectory());
        // "hello" is five bytes in UTF-8.
        assertEquals(5, a.getFileSize());
        // The modified time matches the file's own lastModified, wrapped in a Date.
        assertEquals(new Date(file.lastModified()), a.getFileModifiedTime());
        assertEquals("hello", read(a));
    }

    @Test
    public void fileSystemRefusesDotsAndMissingPaths() {
        Resource root = Resources.fromFile(temp.getRoot());
        // "." and ".." are refused as names, so a lookup can neither stay in place nor climb above
        // the root.
        assertThrows(ResourceNotFoundException.class, () -> root.getResource(new Path(".")));
        assertThrows(ResourceNotFoundException.class, () -> root.getResource(new Path("..")));
        ResourceNotFoundException missing = assertThrows(ResourceNotFoundException.class,
                () -> root.getResource(Path.split("no/such.txt")));
        // The message quotes the path with slash separators and names the root resource it was
        // looked up in.
        assertTrue(missing.getMessage().contains("\"no/such.txt\""));
        assertTrue(missing.getMessage().contains(temp.getRoot().toString()));
        // fromFile accepts a missing path; the failure comes only when the file is opened.
        assertThrows(ResourceException.class, () -> Resources.fromFile(new File(temp.getRoot(), "gone")).openFile());
    }

    @Test
    public void readsJarTree() throws IOException {
        Resource jar = Resources.fromJarFile(writeJar(temp.newFile("lib.jar")));
        assertTrue(jar.isDirectory());
        // The jar root lists sub and top.txt in that order, copied to a list so it can be compared
        // with one.
        assertEquals(Arrays.asList("sub", "top.txt"), new ArrayList<String>(jar.list()));

        Resource sub = jar.getResource(new Path("sub"));
        assertTrue(sub.isDirectory());
        assertEquals(Arrays.asList("a.txt"), new ArrayList<String>(sub.list()));

        Resource a = sub.getResource(new Path("a.txt"));
        assertTrue(a.isFile());
        // "in jar" is six bytes.
        assertEquals(6, a.getFileSize());
        assertEquals("in jar", read(a));
        assertTrue(jar.getResource(new Path("top.txt")).isFile());
        // The folder entry sub/ cannot be read as a file.
        assertThrows(ResourceException.class, sub::openFile);
    }

    @Test
    public void jarRefusesMissingEntriesAndNonJarFiles() throws IOException {
        Resource jar = Resources.fromJarFile(writeJar(temp.newFile("lib.jar")));
        assertThrows(ResourceNotFoundException.class, () -> jar.getResource(Path.split("sub/b.txt")));
        // su is a prefix of sub but not a name, so entries match by whole name only.
        assertThrows(ResourceNotFoundException.class, () -> jar.getResource(new Path("su")));
        File notJar = temp.newFile("plain.txt");
        // An empty plain file is not a jar, so opening it fails with the unchecked
        // RuntimeIoException instead of ResourceException.
        assertThrows(RuntimeIoException.class, () -> Resources.fromJarFile(notJar));
    }

    @Test
    public void mergesClassPathEntries() {
        // The class path holds this project's classes and JUnit, so the merged org folder lists
        // both vellador and junit; names.toString() serves as the failure message.
        Collection<String> names = Resources.fromClassPath().getResource(new Path("org")).list();
        assertTrue(names.toString(), names.contains("vellador") && names.contains("junit"));

        // The package folder holds both the main Resources class and this test class, so the view
        // spans more than one class-path entry.
        Collection<String> here = Resources.relativeToClass(ResourcesTest.class).list();
        assertTrue(here.contains("Resources.class") && here.contains("ResourcesTest.class"));
        // A name missing from every class-path entry throws ResourceNotFoundException.
        assertThrows(ResourceNotFoundException.class,
                () -> Resources.fromClassPath().getResource(Path.split("org/vellador/NoSuchThing.class")));
    }

    @Test
    public void buildsResourcesInMemory() throws IOException {
        // A fixed time of 1000 ms after the epoch makes the expected value exact.
        Date time = new Date(1000L);
        // The content "text" is four bytes, matching the size set explicitly.
        Resource file = Resources.newFileBuilder().setContent("text").setSize(4).setModifiedTime(time).build();
        Resource dir = Resources.newDirectoryBuilder()
                .setResource("inner", Resources.newDirectoryBuilder().setResource("f.txt", file).build())
                .setResource("bytes", Resources.newFileBuilder().setContent(new byte[] {65}).build())
                .setResource("copy", Resources.newFileBuilder().setContent(file).build()).build();

        // Entries are listed in name order, not in the order inner, bytes, copy in which they were
        // set.
        assertEquals(Arrays.asList("bytes", "copy", "inner"), new ArrayList<String>(dir.list()));
        Resource found = dir.getResource(Path.split("inner/f.txt"));
        // The built directory hands back the very resource instance it was given.
        assertSame(file, found);
        assertEquals(4, found.getFileSize());
        assertEquals(time, found.getFileModifiedTime());
        assertEquals("text", read(found));
        assertEquals("A", read(dir.getResource(new Path("bytes"))));
        // Content taken from another resource reads the same as that resource.
        assertEquals("text", read(dir.getResource(new Path("copy"))));
        // A file built without setSize reports -1, even though it has content.
        assertEquals(-1, dir.getResource(new Path("bytes")).getFileSize());
    }

    @Test
    public void builtResourcesRejectBadSizesMissingNamesAndDirectoryReads() {
        // A size of -2 is rejected as soon as it is set, before build.
        assertThrows(IllegalArgumentException.class, () -> Resources.newFileBuilder().setSize(-2));
        Resource dir = Resources.newDirectoryBuilder()
                .setResource("inner", Resources.newDirectoryBuilder().build()).build();
        // A missing name inside a nested empty folder fails the same way as one at the top level.
        assertThrows(ResourceNotFoundException.class, () -> dir.getResource(Path.split("inner/none")));
        assertThrows(ResourceNotFoundException.class, () -> dir.getResource(new Path("none")));
        // A built directory has no content of its own, so openFile throws ResourceException.
        assertThrows(ResourceException.class, dir::openFile);
    }
}
