/*
 * Checks Files.delete on a nested folder tree, on a single file and on a path that does not exist,
 * inside a JUnit temporary folder that is removed after the test.
 */
package org.vellador.util.io;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilesTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void deletesTreesFilesAndIgnoresMissingPaths() throws IOException {
        File tree = temp.newFolder("tree");
        new File(tree, "a/b").mkdirs();
        assertTrue(new File(tree, "a/b/c.txt").createNewFile());
        assertTrue(new File(tree, "d.txt").createNewFile());
        Files.delete(tree);
        assertFalse(tree.exists());

        File plain = temp.newFile("plain.txt");
        Files.delete(plain);
        assertFalse(plain.exists());

        // Deleting a missing path throws nothing and leaves its parent folder in place.
        Files.delete(new File(temp.getRoot(), "missing"));
        assertTrue(temp.getRoot().exists());
    }
}
