/*
 * Checks the ToStringBuilder in this package through a subclass that describes an Item whose hash
 * code is fixed at 42. The cases are a single value, a series of properties, the hash-code text
 * shown when nothing was added, and the IllegalStateException raised when calls come in the wrong
 * order or toString runs twice.
 */
package org.vellador.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

@SuppressWarnings("deprecation")
public class ToStringBuilderTest {

    private static class Item {
        @Override
        public int hashCode() {
            return 42;
        }
    }

    private static class Builder extends ToStringBuilder {
        Builder() {
            super(new Item());
        }
    }

    @Test
    public void buildsValueOrProperties() {
        assertEquals("Item[\"a\\\"b\\n\"]", new Builder().value("a\"b\n").toString());
        assertEquals("Item[7]", new Builder().value(7).toString());
        // A null passed as Object leaves the value empty (c=), while a null passed as String is
        // written as an empty quoted string (d="").
        assertEquals("Item[a=1,b=\"x\",c=,d=\"\"]",
                new Builder().property("a", 1).property("b", "x").property("c", (Object) null)
                        .property("d", (String) null).toString());
    }

    @Test
    public void nothingAppendedGivesHashCode() {
        assertEquals("Item[hashCode=42]", new Builder().toString());
    }

    @Test
    public void rejectsCallsOutOfOrder() {
        assertThrows(IllegalStateException.class, () -> new Builder().value(1).property("a", 1));
        assertThrows(IllegalStateException.class, () -> new Builder().value(1).value(2));
        assertThrows(IllegalStateException.class, () -> new Builder().property("a", 1).value(2));
        ToStringBuilder builder = new Builder().property("a", 1);
        builder.toString();
        // The second toString on the same builder fails, so each builder yields its string only
        // once.
        assertThrows(IllegalStateException.class, builder::toString);
    }
}
