/*
 * Reads the path separator and class path from system properties, splitting the class path once
 * into a cached unmodifiable list of entries.
 */
package org.vellador.util.lang;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * Common system functions.
 *
 */
public class Systems {

    private static final String SP_PATH_SEPARATOR = "path.separator";
    private static final String SP_CLASS_PATH = "java.class.path";

    /**
     * Filled on the first getClassPath call and reused afterwards, so later changes to the
     * property are not seen.
     */
    private static List<String> classPath;

    public static String getPathSeparator() {
        return Strings.nullIfEmpty(System.getProperty(SP_PATH_SEPARATOR));
    }

    public static List<String> getClassPath() {
        if (classPath == null) {
            String classPathStr = Strings.nullIfEmpty(System.getProperty(SP_CLASS_PATH));
            if (classPathStr == null) {
                classPath = Collections.emptyList();
            } else {
                String separator = getPathSeparator();
                // Each separator starts a new entry, so with ":" the value a.jar:b.jar gives a.jar
                // and b.jar, and a doubled separator leaves an empty entry between them.
                Path tmpPath = Path.split(classPathStr,separator);
                if (tmpPath.isEmpty()) {
                    classPath = Collections.emptyList();
                } else {
                    List<String> tmpClassPath = new ArrayList<String>();
                    for (int i = 0; i < tmpPath.length(); i++) {
                        tmpClassPath.add(tmpPath.componentAt(i));
                    }
                    classPath = Collections.unmodifiableList(tmpClassPath);
                }
            }
        }
        return classPath;
    }

}
