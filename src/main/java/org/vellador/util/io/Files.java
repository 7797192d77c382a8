package org.vellador.util.io;

import java.io.File;

/**
 * Helper methods for working with files and directories.
 *
 */
public class Files {

    private Files() {
    }

    /**
     * Recursively delete a file or directory.
     *
     * @param file
     *            File or directory to delete.
     */
    public static void delete(File file) {
        // listFiles returns null for a plain file, a missing path or an unreadable directory, so
        // all three fall through to a single delete attempt.
        File[] children = file.listFiles();
        if (children == null) {
            file.delete();
        } else {
            // Children are deleted first because a directory can only be removed once it is empty;
            // failures are not reported and leave the tree partly deleted.
            for (File child : children) {
                delete(child);
            }
            file.delete();
        }
    }

}
