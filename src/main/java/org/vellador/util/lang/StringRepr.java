/*
 * Builds a one-line text form of an object as a type name followed by bracketed name=value pairs,
 * for example Point[x=1, label="a"]. Each add call appends one pair to a shared buffer in call
 * order and returns the same instance, so calls chain; toString then joins the type name and the
 * buffer. The static toString overloads render single values: strings and chars are quoted, with
 * newline, carriage return, backslash and the matching quote escaped, while arrays, collections
 * and maps are rendered element by element through the same dispatch.
 */
package org.vellador.util.lang;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Builder for string representation of an object. The string representations
 * produced by this class are safe so that they work being placed between two
 * single or double quotes.
 *
 */
public class StringRepr {

    /**
     * Text returned for a null argument by each nullable toString overload.
     */
    private static final String NULL_STR_REPR = "null";

    private final String typeName;
    /**
     * Holds the pairs added so far, already separated by ", "; it grows with each add and is never
     * cleared.
     */
    private final StringBuilder properties;

    public static StringRepr fromObject(Object obj) {
        // Uses the simple class name, so an anonymous class yields an empty type name.
        return new StringRepr(obj.getClass().getSimpleName());
    }

    public static StringRepr fromTypeName(String typeName) {
        return new StringRepr(typeName);
    }

    private StringRepr(String typeName) {
        this.typeName = Objects.nonNull(typeName);
        this.properties = new StringBuilder();
    }

    private StringRepr addRaw(String name, String value) {
        // The separator goes before every pair except the first, so add("x",1) then add("y",2)
        // leaves x=1, y=2 in the buffer.
        if (this.properties.length() > 0) {
            this.properties.append(", ");
        }
        // Names are appended as given, without quoting or escaping; only values pass through the
        // toString overloads.
        this.properties.append(name);
        this.properties.append('=');
        this.properties.append(value);
        return this;
    }

    public StringRepr add(String name, boolean bool) {
        return addRaw(Objects.nonNull(name), toString(bool));
    }

    public StringRepr add(String name, short n) {
        return addRaw(Objects.nonNull(name), toString(n));
    }

    public StringRepr add(String name, int n) {
        return addRaw(Objects.nonNull(name), toString(n));
    }

    public StringRepr add(String name, long n) {
        return addRaw(Objects.nonNull(name), toString(n));
    }

    public StringRepr add(String name, float n) {
        return addRaw(Objects.nonNull(name), toString(n));
    }

    public StringRepr add(String name, double n) {
        return addRaw(Objects.nonNull(name), toString(n));
    }

    public StringRepr add(String name, char ch) {
        return addRaw(Objects.nonNull(name), toString(ch));
    }

    /**
     * A String value is quoted and escaped, so add("s", "a\nb") adds s="a\nb" with the newline
     * written as a backslash and n.
     */
    public StringRepr add(String name, @Nullable String str) {
        return addRaw(Objects.nonNull(name), toString(str));
    }

    /**
     * Goes through toString(Object), so a List or array value is expanded element by element
     * rather than shown by its own toString.
     */
    public StringRepr add(String name, @Nullable Object obj) {
        return addRaw(Objects.nonNull(name), toString(obj));
    }

    @Override
    public String toString() {
        // With no pairs added the result is the bare type name, without empty brackets.
        if (this.properties.length() == 0) {
            return this.typeName;
        }

        StringBuilder full = new StringBuilder();
        full.append(this.typeName);
        full.append('[');
        full.append(this.properties);
        full.append(']');
        return full.toString();
    }

    public static String toString(boolean bool) {
        return Boolean.toString(bool);
    }

    public static String toString(short n) {
        return Short.toString(n);
    }

    public static String toString(int n) {
        return Integer.toString(n);
    }

    public static String toString(long n) {
        return Long.toString(n);
    }

    public static String toString(float n) {
        return Float.toString(n);
    }

    public static String toString(double n) {
        return Double.toString(n);
    }

    public static String toString(char ch) {
        // Only newline, carriage return, the backslash and the single quote are escaped. Other
        // control characters pass through unchanged.
        String nonDispStr = nonDisplayCharStr(ch,'\'');
        if (nonDispStr != null) {
            return "'" + nonDispStr + "'";
        }
        return "'" + ch + "'";
    }

    /**
     * Returns the escape text for a char that must not appear raw, or null when it can be appended
     * as is; which quote is escaped depends on the caller.
     */
    private static String nonDisplayCharStr(char ch, char quoteChar) {
        if (ch == '\n') {
            return "\\n";
        }
        if (ch == '\r') {
            return "\\r";
        }
        if (ch == '\\') {
            return "\\\\";
        }
        if (ch == quoteChar) {
            return "\\" + ch;
        }
        return null;
    }

    public static String toString(@Nullable String str) {
        if (str == null) {
            return NULL_STR_REPR;
        }

        int length = str.length();
        // An empty string still gets its quotes, giving "" rather than nothing.
        if (length == 0) {
            return "\"\"";
        }

        StringBuilder strRepr = new StringBuilder();
        strRepr.append('"');
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            // Inside double quotes the double quote is escaped and the single quote is not. For
            // example, a"b becomes "a\"b".
            String nonDispStr = nonDisplayCharStr(ch,'"');
            if (nonDispStr != null) {
                strRepr.append(nonDispStr);
            } else {
                strRepr.append(ch);
            }
        }
        strRepr.append('"');
        return strRepr.toString();
    }

    public static String toStringArray(@Nullable Object array) {
        if (array == null) {
            return NULL_STR_REPR;
        }

        // Array.getLength and Array.get also accept primitive arrays and return their elements
        // boxed, so an int[] holding 1 and 2 renders as [1, 2], while a char[] element, being a
        // Character and not a String, is printed by its own toString without quotes.
        int length = Array.getLength(array);
        if (length == 0) {
            return "[]";
        }

        StringBuilder strRepr = new StringBuilder();
        strRepr.append('[').append(toString(Array.get(array, 0)));
        for (int i = 1; i < length; i++) {
            if (i > 0) {
                strRepr.append(", ");
            }
            strRepr.append(toString(Array.get(array, i)));
        }
        strRepr.append(']');
        return strRepr.toString();

    }

    public static String toString(@Nullable Collection<?> collection) {
        if (collection == null) {
            return NULL_STR_REPR;
        }

        if (collection.isEmpty()) {
            return "[]";
        }

        StringBuilder strRepr = new StringBuilder();
        Iterator<?> itemIter = collection.iterator();

        // The first element is written before the loop so that every later one can be preceded by
        // ", " unconditionally.
        strRepr.append('[').append(toString(itemIter.next()));
        while (itemIter.hasNext()) {
            strRepr.append(", ");
            strRepr.append(toString(itemIter.next()));
        }
        strRepr.append(']');
        return strRepr.toString();
    }

    public static <K,V> String toString(@Nullable Map<K,V> map) {
        if (map == null) {
            return NULL_STR_REPR;
        }

        if (map.isEmpty()) {
            return "{}";
        }

        StringBuilder strRepr = new StringBuilder();
        Iterator<Map.Entry<K,V>> entryIter = map.entrySet().iterator();

        // Entries follow the map's own iteration order, each as key=value with both sides rendered
        // through toString(Object), so a string key gives {"a"=1}.
        Map.Entry<K,V> entry = entryIter.next();
        strRepr.append("{");
        strRepr.append(toString(entry.getKey()));
        strRepr.append("=");
        strRepr.append(toString(entry.getValue()));
        while (entryIter.hasNext()) {
            entry = entryIter.next();
            strRepr.append(", ");
            strRepr.append(toString(entry.getKey()));
            strRepr.append("=");
            strRepr.append(toString(entry.getValue()));
        }
        strRepr.append("}");
        return strRepr.toString();
    }

    /**
     * Checks run in a fixed order: null, String, array, Collection, Map, and otherwise the
     * object's own toString.
     */
    public static String toString(@Nullable Object obj) {

        if (obj == null) {
            return NULL_STR_REPR;
        }

        if (obj instanceof String) {
            return toString((String)obj);
        }

        if (obj.getClass().isArray()) {
            return toStringArray(obj);
        }

        if (obj instanceof Collection) {
            return toString((Collection)obj);
        }

        if (obj instanceof Map) {
            return toString((Map)obj);
        }

        return obj.toString();
    }

}
