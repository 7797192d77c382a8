/*
 * Exercises Path as a list of string components: splitting on "/" or on a given separator,
 * trimming empty end components, concatenation, sub-paths, searching for components and runs of
 * components, rejecting nulls, empty separators and bad ranges, ordering, and equality with
 * matching hash codes.
 */
package org.vellador.util.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;

public class PathTest {

    @Test
    public void splitsTrimsAndSearchesComponents() {
        // The leading and trailing "/" each yield an empty component, so this gives five
        // components: "", org, vellador, util, "".
        Path path = Path.split("/org/vellador/util/");
        assertEquals(new Path("", "org", "vellador", "util", ""), path);
        Path trimmed = path.trim();
        // trim drops the empty ends; splitting the package org.vellador.util.lang gives four
        // components, of which the first three match.
        assertEquals(Path.split(Path.class.getPackage()).subPath(0, 3), trimmed);
        assertEquals(new Path("org", "vellador", "util", ""), path.trimLeft());
        assertEquals(new Path("", "org", "vellador", "util"), path.trimRight());
        // A separator of several characters is taken whole, so "a::b" becomes the two components a
        // and b.
        assertEquals(new Path(Arrays.asList("a", "b")), Path.split("a::b", "::"));

        // concat takes either another Path or a single component string.
        Path full = trimmed.concat(new Path("lang")).concat("Path");
        assertEquals("org.vellador.util.lang.Path", full.toString("."));
        // subPath excludes its end index: in org, vellador, util, lang, Path the indices 2 and 3
        // are util and lang; with one argument it runs to the end.
        assertEquals(new Path("util", "lang"), full.subPath(2, 4));
        assertEquals(new Path("lang", "Path"), full.subPath(3));

        Path repeated = new Path("a", "b", "a", "b");
        assertEquals(0, repeated.indexOf("a"));
        assertEquals(2, repeated.lastIndexOf("a"));
        // Run search: in a, b, a, b the pair b, a first starts at index 1, and the pair a, b last
        // starts at index 2.
        assertEquals(1, repeated.indexOf(new Path("b", "a")));
        assertEquals(2, repeated.lastIndexOf(new Path("a", "b")));
        assertEquals(-1, repeated.indexOf("c"));
        assertTrue(full.startsWith("org") && full.startsWith(new Path("org", "vellador")));
        assertTrue(full.endsWith("Path") && full.endsWith(new Path("lang", "Path")));
        // Matching works on whole components at the ends: lang is not the last component and
        // vellador is not the first.
        assertFalse(full.endsWith("lang") || full.startsWith(new Path("vellador")));
        assertTrue(full.contains("util") && full.contains(new Path("util", "lang")));
        // contains needs the components adjacent and in the given order, so lang, util is absent
        // although both names occur.
        assertFalse(full.contains(new Path("lang", "util")));
    }

    @Test
    public void emptySeparatorIsRejected() {
        assertThrows(IllegalArgumentException.class, () -> Path.split("a/b", ""));
        assertThrows(IllegalArgumentException.class, () -> new Path("a").toString(""));
    }

    @Test
    public void trailingSeparatorGivesFinalEmptyComponent() {
        // A trailing separator keeps a final empty component, and splitting the empty string gives
        // one empty component rather than an empty path.
        assertEquals(new Path("a", ""), Path.split("a/"));
        assertEquals(new Path(""), Path.split(""));
        // Trimming removes every empty component at the ends, so a path made of two empty ones
        // ends up empty.
        assertTrue(new Path("", "").trim().isEmpty());
    }

    @Test
    public void nullComponentsAreRejected() {
        assertThrows(NullPointerException.class, () -> new Path((String) null));
        assertThrows(NullPointerException.class, () -> new Path("a", null));
        assertThrows(NullPointerException.class, () -> new Path(Arrays.asList("a", null)));
        // Nulls are refused whether they come through varargs, a list or concat.
        assertThrows(NullPointerException.class, () -> new Path("a").concat((String) null));
    }

    @Test
    public void subPathRejectsBeginAfterEnd() {
        // A begin index after the end index throws instead of giving an empty path.
        assertThrows(IllegalArgumentException.class, () -> new Path("a", "b").subPath(2, 1));
    }

    @Test
    public void comparesComponentwiseWithShorterPrefixFirst() {
        // When one path is a prefix of the other the shorter sorts first; otherwise the first
        // differing component decides, so a, c follows a, b, z despite being shorter.
        assertTrue(new Path("a").compareTo(new Path("a", "b")) < 0);
        assertTrue(new Path("a", "c").compareTo(new Path("a", "b", "z")) > 0);
        assertEquals(0, Path.split("a/b").compareTo(new Path("a", "b")));

        // createComparator turns a comparator for components into one for paths, here ignoring
        // case.
        Comparator<Path> ignoringCase = Path.createComparator(new Comparator<String>() {
            public int compare(String s1, String s2) {
                return s1.compareToIgnoreCase(s2);
            }
        });
        assertEquals(0, ignoringCase.compare(new Path("A", "b"), new Path("a", "B")));
        // Under this comparator A equals a, so the one-component path is a prefix of the other and
        // sorts first.
        assertTrue(ignoringCase.compare(new Path("A"), new Path("a", "b")) < 0);
    }

    @Test
    public void equalPathsHaveEqualHashCodes() {
        assertEquals(Path.split("a.b", "."), new Path("a", "b"));
        assertEquals(Path.split("a.b", ".").hashCode(), new Path("a", "b").hashCode());
        assertNotEquals(new Path("a", "b"), new Path("a"));
        // A Path never equals a String, even one with the same text.
        assertNotEquals(new Path("a"), "a");
    }
}
