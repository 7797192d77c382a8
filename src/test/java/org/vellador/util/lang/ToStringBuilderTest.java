/*
 * Checks the lang package ToStringBuilder through anonymous subclasses that describe a Point,
 * whose own toString returns a fixed text.
 */
package org.vellador.util.lang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ToStringBuilderTest {

    private static class Point {
        @Override
        public String toString() {
            return "plain point";
        }
    }

    @Test
    public void writesPropertiesWithQuotedEscapedStrings() {
        String string = new ToStringBuilder(new Point()) {}.property("x", 1).property("visible", true)
                .property("label", "a \"b\"\n").property("note", (String) null).property("raw", (Object) "r")
                .toString();
        // Properties follow the simple class name, joined by commas without spaces; a null String
        // prints as null, and a String passed as Object is written without quotes.
        assertEquals("Point[x=1,visible=true,label=\"a \\\"b\\\"\\n\",note=null,raw=r]", string);
    }

    @Test
    public void withoutPropertiesGivesTheObjectsOwnToString() {
        // With no properties the builder gives back the object's own toString.
        assertEquals("plain point", new ToStringBuilder(new Point()) {}.toString());
    }
}
