/*
 * Tests BrowserLauncher.open while switching the os.name property per test and restoring it
 * afterwards. The Unix case needs the environment variable BROWSER_STUB_LOG to name a file into
 * which the launched program writes each URI it receives as one line; the Mac and Windows cases
 * expect false where their tools are absent.
 */
package org.vellador.util.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class BrowserLauncherTest {

    /**
     * Read when the test instance is created, before any test changes it, so restoreOsName can put
     * back the real value.
     */
    private final String osName = System.getProperty("os.name");

    /** The JDK picks its process launcher from os.name on its first use, so use it before a test sets the name. */
    @BeforeClass
    public static void startProcessSupport() throws Exception {
        Runtime.getRuntime().exec(new String[] { "true" }).waitFor();
    }

    @After
    public void restoreOsName() {
        System.setProperty("os.name", osName);
    }

    @Test
    public void unixOpenStartsTheBrowserFoundOnThePath() throws Exception {
        File log = new File(System.getenv("BROWSER_STUB_LOG"));
        // Remove any log left from an earlier run so that only this test's two lines are counted.
        log.delete();
        assertTrue(BrowserLauncher.open(new URI("http://example.org/a?b=1")));
        assertTrue(BrowserLauncher.open(new URI("https://example.org/c")));
        List<String> lines = Collections.emptyList();
        // The browser runs in separate processes, so poll up to 100 times at 50 ms, about five
        // seconds, until both lines have arrived.
        for (int i = 0; i < 100 && lines.size() < 2; i++) {
            Thread.sleep(50);
            lines = log.exists() ? Files.readAllLines(log.toPath(), StandardCharsets.UTF_8) : lines;
        }
        assertEquals(Arrays.asList("http://example.org/a?b=1", "https://example.org/c"), lines);
    }

    @Test
    public void macAndWindowsLaunchersAnswerFalseWithoutTheirTools() throws Exception {
        System.setProperty("os.name", "Mac OS X");
        assertFalse(BrowserLauncher.open(new URI("http://example.org/")));
        System.setProperty("os.name", "Windows 10");
        assertFalse(BrowserLauncher.open(new URI("http://example.org/")));
    }
}
