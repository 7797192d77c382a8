/*
 * Checks StringRepr, which writes values in a source-like form: a type name followed by bracketed
 * name=value pairs, strings and chars quoted and escaped, and arrays, collections and maps
 * rendered element by element.
 */
package org.vellador.util.lang;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class StringReprTest {

    @Test
    public void buildsTypeNameWithProperties() {
        // fromObject uses the simple class name; strings get double quotes with escapes, chars
        // single quotes, a null string stays a bare null, and list elements are rendered by the
        // same rules.
        String repr = StringRepr.fromObject(this).add("flag", true).add("count", 3).add("letter", 'x')
                .add("name", "a\"b").add("none", (String) null).add("list", Arrays.asList(1, "two")).toString();
        assertEquals("StringReprTest[flag=true, count=3, letter='x', name=\"a\\\"b\", none=null, list=[1, \"two\"]]",
                repr);
        // With no properties added only the type name remains, without brackets.
        assertEquals("Point", StringRepr.fromTypeName("Point").toString());
    }

    @Test
    public void quotesAndEscapesStringsAndChars() {
        // Double quotes, newline and carriage return are escaped inside a string, but the
        // apostrophe is not.
        assertEquals("\"say \\\"hi\\\"\\n\\r it's\"", StringRepr.toString("say \"hi\"\n\r it's"));
        // Inside char quotes the apostrophe is escaped and a double quote is not, the reverse of
        // the string case.
        assertEquals("'\\''", StringRepr.toString('\''));
        assertEquals("'\"'", StringRepr.toString('"'));
        assertEquals("'\\n'", StringRepr.toString('\n'));
        assertEquals("\"\"", StringRepr.toString(""));
        assertEquals("null", StringRepr.toString((String) null));
        assertEquals("null", StringRepr.toString((Object) null));
    }

    @Test
    public void rendersArraysCollectionsAndMaps() {
        // Primitive and object arrays both render as bracketed lists, nested arrays recursively.
        assertEquals("[1, 2]", StringRepr.toString(new int[] {1, 2}));
        assertEquals("[\"a\", null, [true]]", StringRepr.toString(new Object[] {"a", null, new boolean[] {true}}));
        assertEquals("[]", StringRepr.toString(new String[0]));
        assertEquals("[]", StringRepr.toString(new ArrayList<String>()));
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        assertEquals("{}", StringRepr.toString(map));
        map.put("k", 1);
        map.put("list", Arrays.asList("v"));
        // Keys are rendered like values, so the String key gets quotes; the LinkedHashMap keeps
        // insertion order so the expected text is fixed.
        assertEquals("{\"k\"=1, \"list\"=[\"v\"]}", StringRepr.toString(map));
        // A Long passed as Object is written as plain digits with no suffix.
        assertEquals("42", StringRepr.toString((Object) 42L));
    }
}
