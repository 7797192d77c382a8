package org.vellador.util.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * A path made up of zero or more components. Paths are immutable.
 * </p>
 *
 */
public class Path implements Comparable<Path> {

    /**
     * Orders paths component by component, and a proper prefix sorts before the longer path.
     */
    private static class PathComparator implements Comparator<Path> {

        private final Comparator<String> componentComparator;

        public PathComparator() {
            this.componentComparator = new Comparator<String>() {
                public int compare(String s1, String s2) {
                    // Plain lexicographic String order; a null component here would throw, but the
                    // constructors reject nulls.
                    return s1.compareTo(s2);
                }
            };
        }

        public PathComparator(Comparator<String> componentComparator) {
            // A null comparator is rejected up front instead of failing on the first compare.
            this.componentComparator = Objects.nonNull(componentComparator);
        }

        public int compare(Path path1, Path path2) {
            for (int i = 0; i < path1.components.length && i < path2.components.length; i++) {
                int diff = this.componentComparator.compare(path1.components[i], path2.components[i]);
                if (diff != 0) {
                    return diff;
                }
            }
            // Only reached when one path is a prefix of the other. For example, ("a") against
            // ("a","b") gives 1 - 2 = -1, so the shorter path sorts first.
            return path1.components.length - path2.components.length;
        }

    }

    /**
     * Empty path.
     */
    public static final Path EMPTY_PATH = new Path();

    private static final String SEPARATOR_SLASH = "/";
    private static final String SEPARATOR_DOT = ".";
    /**
     * Declared after EMPTY_PATH, but EMPTY_PATH does not use it during construction, so the
     * initialisation order does not matter.
     */
    private static final Comparator<Path> DEFAULT_COMPARATOR = createComprator();

    private final String[] components;
    /**
     * Lazily cached toString result. This is valid only because components never change after
     * construction, and the cache is not synchronized.
     */
    private String defaultString;

    public Path() {
        this.components = new String[0];
    }

    /**
     * Array of nulls that the caller must fill before the path escapes; used for internal copies.
     */
    private Path(int length) {
        this.components = new String[length];
    }

    /**
     * Construct a path composed of one component. If component is null, a null
     * pointer exception is thrown.
     *
     * @param component
     *            Path component.
     */
    public Path(String component) {
        // Null is rejected here, so every stored component is non-null and later equals and length
        // calls cannot throw.
        this.components = new String[] {Objects.nonNull(component)};
    }

    /**
     * Construct a path composed of zero or more components. If any component is
     * null, a null pointer exception is thrown.
     *
     * @param components
     *            Path components.
     */
    public Path(String... components) {
        // Copies into a fresh array, so later changes to the caller's varargs array do not affect
        // this path.
        this.components = new String[components.length];
        for (int i = 0; i < this.components.length; i++) {
            this.components[i] = Objects.nonNull(components[i]);
        }
    }

    /**
     * Construct a path composed of components. If any component is null, a null
     * pointer exception is thrown.
     *
     * @param components
     *            Path components.
     */
    public Path(List<String> components) {
        // Copies from the list, so later list changes do not affect this path.
        this.components = new String[components.size()];
        for (int i = 0; i < this.components.length; i++) {
            this.components[i] = Objects.nonNull(components.get(i));
        }
    }

    private static void throwEmptySeparatorArgument() {
        throw new IllegalArgumentException("Path separator is empty.");
    }

    /**
     * Split string into components of a path delimited by slash. A component is
     * created between each delimiter. A separator without preceding characters
     * results in a final empty component. For example:
     *
     * <pre>
     * Path.split("/org/vellador/base/")
     * </pre>
     *
     * would result in the following list of components:
     *
     * <pre>
     * &quot;&quot;, &quot;org&quot;, &quot;vellador&quot;, &quot;base&quot;, &quot;&quot;
     * </pre>
     *
     * @param str
     *            String to split into path components.
     * @return Splitted path.
     */
    public static Path split(String str) {
        return split(str, SEPARATOR_SLASH);
    }

    /**
     * Construct path from package name. If the package is unnamed, the result
     * is {@link #EMPTY_PATH}.
     *
     * @param pkg
     *            Package.
     * @return Path created from package name.
     */
    public static Path split(Package pkg) {
        String name = pkg.getName();
        if (name == null || name.isEmpty()) {
            return EMPTY_PATH;
        } else {
            return split(name, SEPARATOR_DOT);
        }
    }

    /**
     * Split string into components of a path delimited by separator. A
     * component is created between each delimiter. A separator without
     * preceding characters results in a final empty component. For example:
     *
     * <pre>
     * Path.split(&quot;/org/vellador/base/&quot;, &quot;/&quot;)
     * </pre>
     *
     * would result in the following list of components:
     *
     * <pre>
     * &quot;&quot;, &quot;org&quot;, &quot;vellador&quot;, &quot;base&quot;, &quot;&quot;
     * </pre>
     *
     * @param str
     *            String to split into path components.
     * @param separator
     *            String delimiter.
     * @return Splitted path.
     */
    public static Path split(String str, String separator) {
        // An empty separator would make indexOf match at every position without advancing, so it
        // is rejected.
        if (separator.length() == 0) {
            throwEmptySeparatorArgument();
        }

        int begin = 0;
        // Splitting never yields an empty path: "" gives one empty component, and "a//b" gives
        // "a", "", "b".
        int end = str.indexOf(separator);

        List<String> components = new ArrayList<String>();

        String component = null;
        while (end != -1) {
            component = str.substring(begin, end);
            components.add(component);
            // Advances past the whole separator, so multi-character separators such as "::" work.
            begin = end + separator.length();
            end = str.indexOf(separator, begin);
        }

        // The remainder after the last separator is always added, which is why a trailing
        // separator produces a final "" component.
        component = str.substring(begin);
        components.add(component);

        return new Path(components);
    }

    /**
     * Check if path is empty.
     *
     * @return True if path is empty, otherwise false.
     */
    public boolean isEmpty() {
        // True only for zero components. A path holding one "" component is not empty.
        return this.components.length < 1;
    }

    /**
     * Get number of components in this path. If the path is the empty path,
     * zero is returned.
     *
     * @return Number of components.
     */
    public int length() {
        return this.components.length;
    }

    /**
     * Get component at the specified position in this path.
     *
     * @param index
     *            Index.
     * @return Component at specified index.
     */
    public String componentAt(int index) {
        // Out-of-range indexes throw ArrayIndexOutOfBoundsException straight from the array.
        return this.components[index];
    }

    /**
     * Trim empty components from the front and end of a path. A new path
     * instance is returned.
     *
     * @return Trimmed path instance.
     */
    public Path trim() {
        return trim(true, true);
    }

    /**
     * Trim empty components from the front of a path. A new path instance is
     * returned.
     *
     * @return Trimmed path instance.
     */
    public Path trimLeft() {
        return trim(true, false);
    }

    /**
     * Trim empty components from the end of a path. A new path instance is
     * returned.
     *
     * @return Trimmed path instance.
     */
    public Path trimRight() {
        return trim(false, true);
    }

    /**
     * Removes only components of zero length; components made of whitespace are kept.
     */
    private Path trim(boolean left, boolean right) {
        if (this.components.length == 0) {
            // A new instance is returned even for an empty path, never this.
            return new Path();
        }

        int begin = 0;
        int end = this.components.length;

        if (left) {
            while (begin < this.components.length && this.components[begin].length() == 0) {
                begin++;
            }
        }

        if (right) {
            // When every component is empty and both sides are trimmed, begin reaches length while
            // end reaches 0. For example, ["",""] gives begin=2 and end=0.
            while (end > 0 && this.components[end - 1].length() == 0) {
                end--;
            }
        }

        // This catches the all-empty case above, so no negative array size is requested.
        if (begin > end) {
            return new Path();
        }

        Path trimmed = new Path(end - begin);

        for (int i = begin; i < end; i++) {
            trimmed.components[i - begin] = this.components[i];
        }

        return trimmed;
    }

    /**
     * Concat to paths and return new composite path.
     *
     * @param path
     *            Path to concat.
     * @return Concatenated paths.
     */
    public Path concat(Path path) {
        // The receiver itself is returned when nothing is appended, which is possible only because
        // paths are immutable.
        if (path.isEmpty()) {
            return this;
        }
        int concatLength = this.components.length + path.components.length;
        Path concatPath = new Path(concatLength);
        for (int i = 0; i < this.components.length; i++) {
            concatPath.components[i] = this.components[i];
        }
        for (int i = 0; i < path.components.length; i++) {
            concatPath.components[this.components.length + i] = path.components[i];
        }
        return concatPath;
    }

    /**
     * Concat component to end of path and return new composite path.
     *
     * @param component
     *            Component.
     * @return Path concatenated with component.
     */
    public Path concat(String component) {
        Path path = new Path(length() + 1);
        for (int i = 0; i < this.components.length; i++) {
            path.components[i] = this.components[i];
        }
        // The new component goes in the last slot; null throws before the path can be used.
        path.components[this.components.length] = Objects.nonNull(component);
        return path;
    }

    /**
     * Extract sub-path from current path. The sub-path begins at the specified
     * index and extends to the length of this path. If beginIndex is greater
     * than the length of the path, an illegal argument exception is thrown.
     *
     * @param begin
     *            Inclusive begin offset.
     * @return Sub-path from offset.
     */
    public Path subPath(int begin) {
        return subPath(begin, this.components.length);
    }

    /**
     * Extract sub-path from current path. The sub-path begins at the specified
     * index and extends to the endIndex - 1. If beginIndex is greater than
     * endIndex, an illegal argument exception is thrown.
     *
     * @param begin
     *            Inclusive begin offset.
     * @param end
     *            Exclusive end offset.
     * @return Sub-path from offset.
     */
    public Path subPath(int begin, int end) {
        // Only the ordering is checked. A negative begin, or an end past the length, throws array
        // index exceptions instead.
        if (begin > end) {
            throw new IllegalArgumentException("beginIndex is greater than endIndex.");
        }
        Path subPath = new Path(end - begin);
        for (int i = begin; i < end; i++) {
            subPath.components[i - begin] = this.components[i];
        }
        return subPath;
    }

    /**
     * Get the index of a component within this path. If the component is not
     * within the path, -1 is return. If component is found, the first element
     * of this path equal to the component at the lowest index is returned. The
     * function is based on {@link List#indexOf}.
     *
     * @param component Component to look for.
     * @return Index of component.
     */
    public int indexOf(String component) {
        // Called only for its null check, so a null component throws instead of returning -1.
        Objects.nonNull(component);
        for (int i = 0; i < this.components.length; i++) {
            if (this.components[i].equals(component)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get index of a path within this path. If it is not found, -1 is returned.
     * If it is found, the index of the first component is returned.
     *
     * @param path
     *            Path to compare with this path.
     * @return First index of path.
     */
    public int indexOf(Path path) {
        return indexOf(this.components, path.components);
    }

    /**
     * Index of component series in this path. If not found -1 is returned.
     *
     * @param c1
     * @param c2
     * @return
     */
    private static int indexOf(String[] c1, String[] c2) {
        // A longer needle can never fit in the path.
        if (c1.length < c2.length) {
            return -1;
        }
        // Two empty arrays match at 0. An empty needle in a non-empty path also matches at 0
        // through the loop.
        if (c1.length == 0 && c2.length == 0) {
            return 0;
        }
        // Last start position is c1.length - c2.length. For example, with lengths 5 and 2 the loop
        // checks starts 0 to 3.
        for (int i = 0; i < (c1.length - c2.length + 1); i++) {
            if (startsWith(c1, i, c2)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * True if c2 occurs in c1 starting at c1Begin. An empty c2 always matches, including when
     * c1Begin equals c1.length.
     */
    protected static boolean startsWith(String[] c1, int c1Begin, String[] c2) {
        int c1Index = c1Begin;
        if (c1Index < c1.length) {
            int c2Index;
            for (c2Index = 0; c2Index < c2.length; c2Index++) {
                // The bounds test stops the comparison if the needle runs past the end of c1.
                if (c1Index + c2Index >= c1.length || !c1[c1Index + c2Index].equals(c2[c2Index])) {
                    break;
                }
            }
            if (c2Index == c2.length) {
                return true;
            } else {
                return false;
            }
        } else {
            if (c2.length == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Test if this path begins with a component.
     *
     * @param component
     *            Component to test.
     * @return True if component matches first component.
     */
    public boolean startsWith(String component) {
        // Because indexOf finds the first match, this is true exactly when component 0 equals the
        // argument.
        return indexOf(component) == 0;
    }

    /**
     * Test if this path begins with a path sequence.
     *
     * @param path
     *            Path to test.
     * @return True if path matches component sequence at beginning.
     */
    public boolean startsWith(Path path) {
        // An empty argument path always gives true.
        return indexOf(path) == 0;
    }

    /**
     * Returns the index within this path of the last occurrence of the
     * specified component, or -1 if component does not occur. The function is
     * taken from {@link List#lastIndexOf(Object)}.
     *
     * @param component
     *            Path component.
     * @return Index of last occurrence or -1 if not occurring.
     */
    public int lastIndexOf(String component) {
        Objects.nonNull(component);
        for (int i = this.components.length - 1; i >= 0; i--) {
            if (this.components[i].equals(component)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Get last index of a path within this path. If it is not found, -1 is
     * returned. If it is found, the index of the first component of the last
     * occurrence is returned.
     *
     * @param path
     *            Path to compare with this path.
     * @return Last index of path.
     */
    public int lastIndexOf(Path path) {
        return lastIndexOf(this.components, path.components);
    }

    /**
     * Last index of component series in this path. If not found -1 is returned.
     *
     * @param c1
     * @param c2
     * @return
     */
    private static int lastIndexOf(String[] c1, String[] c2) {
        if (c1.length < c2.length) {
            return -1;
        }
        if (c1.length == 0 && c2.length == 0) {
            return 0;
        }
        // Scans from the last possible start backward, so the highest match wins. An empty needle
        // matches at c1.length - 0, the end of the path.
        for (int i = c1.length - c2.length; i >= 0; i--) {
            if (startsWith(c1, i, c2)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Test if component is at end of path.
     *
     * @param component
     *            Path component.
     * @return True if component is at end of path.
     */
    public boolean endsWith(String component) {
        int index = lastIndexOf(component);
        // Since lastIndexOf finds the last occurrence, a matching final component always yields
        // length - 1.
        return index == -1 ? false : index == this.components.length - 1;
    }

    /**
     * Test if path is located at end of this path. This method is suitable for
     * testing path extension.
     *
     * @param path
     *            Path to test.
     * @return True if path at end of this path.
     */
    public boolean endsWith(Path path) {
        int index = lastIndexOf(path);
        if (index == -1) {
            return false;
        }
        // An empty argument path gives index == length, so it counts as a suffix of every path.
        return index == this.components.length - path.components.length;
    }

    /**
     * Test if path is contained within this path.
     *
     * @param path
     *            Test for containment.
     * @return True if path is contained.
     */
    public boolean contains(Path path) {
        return indexOf(path) != -1;
    }

    /**
     * Test if component is contained within this path.
     *
     * @param component
     *            Test for containment.
     * @return True if component is contained.
     */
    public boolean contains(String component) {
        return indexOf(component) != -1;
    }

    /**
     * Compare current path to another path. Two paths are comparable if and
     * only if their components are linearly ordered.
     *
     * @param other
     * @return 0 if equal, negative number this < other, positive otherwise.
     */
    public int compareTo(Path other) {
        // Uses the natural String order of the components. This is consistent with equals, since
        // both compare the component sequences.
        return DEFAULT_COMPARATOR.compare(this,other);
    }

    /**
     * Create paths comparator which orders based on component order.
     *
     * @return Path comparator.
     */
    public static Comparator<Path> createComprator() {
        return new PathComparator();
    }

    /**
     * Create paths comparator which orders based on component order using a
     * component comparator to sort components. For example:
     *
     * <pre>
     *
     * Comparator&lt;String&gt; componentComparator = new Comparator&lt;String&gt;() {
     *     public int compare(String s1, String s2) {
     *         return s1.toLowerCase().compareTo(s2.toLowerCase());
     *     }
     * };
     *
     * Comparator&lt;Path&gt; pathComparator = Path.createComparator(componentComparator);
     *
     * </pre>
     *
     * @return Path comparator.
     */
    public static Comparator<Path> createComparator(Comparator<String> componentComparator) {
        return new PathComparator(componentComparator);
    }

    /**
     * Hash code is based on string output.
     */
    @Override
    public int hashCode() {
        // Equal component arrays give equal strings, so this agrees with equals. Different paths
        // can still share a string, such as ("a/b") and ("a","b").
        return toString().hashCode();
    }

    /**
     * Test if the path is equal to another path. Paths are equal if an only if
     * they contain the same sequence of components.
     *
     * @param object
     *            Object to test against.
     * @return True if the path is equal to object.
     */
    @Override
    public boolean equals(Object object) {
        if (object == null || (!(object instanceof Path))) {
            return false;
        }
        // Element-wise equality of the components, so subclasses with the same components also
        // compare equal.
        return Arrays.equals(this.components, ((Path) object).components);
    }

    /**
     * Get string representation of path using the specified separator. Empty
     * component arrays result in zero char length string. One element arrays
     * result in only the first element being returned. All other length arrays
     * return components separated by separator.
     *
     * @param separator
     *            Component separator.
     * @return String representation of path.
     */
    public String toString(String separator) {
        if (separator.length() == 0) {
            throwEmptySeparatorArgument();
        }

        if (this.components.length == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        int componentCount = this.components.length;
        for (int i = 0; i < componentCount; i++) {
            String component = this.components[i];
            // Only the i > 0 test matters here; whenever i > 0 the count is already above 1.
            if (i > 0 && componentCount > 1) {
                builder.append(separator);
            }
            builder.append(component);
        }

        return builder.toString();
    }

    /**
     * Get string representation of path using the slash for the separator. If
     * the path has no components, a zero char length string is returned.
     *
     * @return String representation of path.
     * @see #toString(String)
     */
    @Override
    public String toString() {
        // The cache is filled on first use. Concurrent callers may each compute it, with the same
        // result.
        if (this.defaultString == null) {
            this.defaultString = toString(SEPARATOR_SLASH);
        }
        return this.defaultString;
    }

}
