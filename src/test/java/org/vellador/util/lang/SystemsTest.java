/*
 * Compares the Systems and Platform getters with the JVM's own system properties, so the expected
 * values follow whatever machine runs the test.
 */
package org.vellador.util.lang;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class SystemsTest {

    @Test
    public void readsSystemProperties() {
        assertEquals(File.pathSeparator, Systems.getPathSeparator());
        // split with limit -1 keeps trailing empty entries, so the class path list must keep them
        // as well.
        assertEquals(Arrays.asList(System.getProperty("java.class.path").split(File.pathSeparator, -1)),
                Systems.getClassPath());

        Platform platform = Platform.getInstance();
        assertEquals(System.getProperty("os.name"), platform.getOsName());
        assertEquals(System.getProperty("user.name"), platform.getUserName());
        assertEquals(new File(System.getProperty("user.home")), platform.getUserHomeDirectory());
    }
}
