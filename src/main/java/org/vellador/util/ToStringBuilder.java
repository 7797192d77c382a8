package org.vellador.util;

import org.vellador.util.lang.Objects;

/**
 * The {@code ToStringBuilder} provides a means for creating a {@code String} representation of an object.
 * <p/>
 * The result has the form {@code SimpleName[name=value,...]}, or {@code SimpleName[value]} when a single value is
 * appended. String values are quoted, and quotation marks and line breaks are escaped. If nothing was appended, the
 * hash code of the object is written instead.
 * <p/>
 * An instance produces its string only once; any further use raises an {@code IllegalStateException}.
 */
@Deprecated
public class ToStringBuilder
{
    /**
     * The base state rejects every call with an IllegalStateException naming the concrete state
     * class, and each subclass overrides only the calls allowed next. Transitions: INITIAL to
     * PENDING_BUILD on value, INITIAL to DIRTIED on property, and any of these to CLOSED on
     * toString.
     */
    private static class State
    {
        public void initialize(ToStringBuilder toString, Object object)
        {
            throw new IllegalStateException(getClass().toString());
        }

        public ToStringBuilder value(ToStringBuilder toString, String value, boolean quote)
        {
            throw new IllegalStateException(getClass().toString());
        }

        public ToStringBuilder property(ToStringBuilder toString, String name, String value, boolean quote)
        {
            throw new IllegalStateException(getClass().toString());
        }

        public String toString(ToStringBuilder toString)
        {
            throw new IllegalStateException(getClass().toString());
        }
    }

    /**
     * The start state, entered only through the constructor. It accepts either one value or the
     * first property, or it closes with the hash-code fallback.
     */
    private static class InitialState extends State
    {
        @Override
        public void initialize(ToStringBuilder toString, Object object)
        {
            final StringBuilder stringBuilder = toString.stringBuilder;
            // For an instance of class Foo, the buffer starts as "Foo[".
            stringBuilder.append(object.getClass().getSimpleName());
            stringBuilder.append('[');
        }

        @Override
        public ToStringBuilder value(ToStringBuilder toString, String value, boolean quote)
        {
            final StringBuilder stringBuilder = toString.stringBuilder;

            if (quote)
            {
                stringBuilder.append('"');
            }
            escapeAppend(stringBuilder, value);

            if (quote)
            {
                stringBuilder.append('"');
            }

            // A single value fills the brackets on its own, so only toString is accepted from
            // here, and another value or a property throws.
            toString.state = PENDING_BUILD;

            return toString;
        }

        @Override
        public ToStringBuilder property(ToStringBuilder toString, String name, String value, boolean quote)
        {
            final StringBuilder stringBuilder = toString.stringBuilder;

            // The first property gets no leading comma; DirtiedState adds the comma before each
            // later one.
            stringBuilder.append(name);
            stringBuilder.append("=");

            if (quote)
            {
                stringBuilder.append('"');
            }
            escapeAppend(stringBuilder, value);

            if (quote)
            {
                stringBuilder.append('"');
            }

            toString.state = DIRTIED;

            return toString;
        }

        @Override
        public String toString(ToStringBuilder toString)
        {
            final StringBuilder stringBuilder = toString.stringBuilder;

            // Nothing was appended, so the hash code stands in, e.g. "Foo[hashCode=42]".
            stringBuilder.append("hashCode=");
            stringBuilder.append(toString.object.hashCode());
            stringBuilder.append(']');

            final String result = stringBuilder.toString();

            // Once the string is produced the builder is closed, and any later call on it throws.
            toString.state = CLOSED;

            return result;
        }

        private InitialState()
        {
        }
    }

    /**
     * Reached after at least one property. It accepts more properties and toString but not value,
     * so a value cannot follow properties.
     */
    private static class DirtiedState extends State
    {

        @Override
        public ToStringBuilder property(ToStringBuilder toString, String name, String value, boolean quote)
        {
            final StringBuilder stringBuilder = toString.stringBuilder;

            // After "Foo[a=1", appending b=2 yields "Foo[a=1,b=2".
            stringBuilder.append(',');
            stringBuilder.append(name);
            stringBuilder.append("=");

            if (quote)
            {
                stringBuilder.append('"');
            }
            escapeAppend(stringBuilder, value);

            if (quote)
            {
                stringBuilder.append('"');
            }

            toString.state = DIRTIED;

            return toString;
        }

        @Override
        public String toString(ToStringBuilder toString)
        {
            final StringBuilder stringBuilder = toString.stringBuilder;
            stringBuilder.append(']');

            final String result = stringBuilder.toString();

            toString.state = CLOSED;

            return result;
        }

        private DirtiedState()
        {
        }
    }

    /**
     * Reached after exactly one value; only toString is accepted.
     */
    private static class PendingBuildState extends State
    {
        @Override
        public String toString(ToStringBuilder toString)
        {
            final StringBuilder stringBuilder = toString.stringBuilder;
            stringBuilder.append(']');

            final String result = stringBuilder.toString();

            toString.state = CLOSED;

            return result;
        }

        private PendingBuildState()
        {
        }
    }

    /**
     * The states keep no fields of their own, so one shared instance of each serves every builder,
     * and per-builder data lives in the fields below.
     */
    private static final State INITIAL = new InitialState();
    private static final State DIRTIED = new DirtiedState();
    private static final State PENDING_BUILD = new PendingBuildState();

    /**
     * A plain State, so every call after the string is built raises IllegalStateException.
     */
    private static final State CLOSED = new State();

    private State state = INITIAL;

    private Object object;

    private StringBuilder stringBuilder;

    /**
     * Create an instance associated with a specific object.
     *
     * @param object the object for which a {@code toString} will be generated.
     */
    protected ToStringBuilder(Object object)
    {
        // The null check runs first, so a null object fails here with NullPointerException rather
        // than inside initialize.
        this.object = Objects.nonNull(object);

        // The buffer must exist before initialize, which appends the class name to it.
        stringBuilder = new StringBuilder();
        state.initialize(this, object);
    }

    /**
     * Only double quotes, \n and \r are escaped, as backslash sequences: a"b becomes a\"b, and a
     * line break becomes the two characters \n. A null writes nothing, so a quoted null shows as
     * "".
     */
    private static void escapeAppend(StringBuilder stringBuilder, String value)
    {
        // a null value is written as an empty string
        if (value == null)
        {
            return;
        }

        final int length = value.length();
        for (int i = 0; i < length; ++i)
        {
            char c = value.charAt(i);
            if ('"' == c)
            {
                stringBuilder.append("\\\"");
            }
            else if ('\n' == c)
            {
                stringBuilder.append("\\n");
            }
            else if ('\r' == c)
            {
                stringBuilder.append("\\r");
            }
            else
            {
                stringBuilder.append(c);
            }
        }
    }

    /**
     * Append the value of this object to the {@code toString} representation.
     *
     * @param value the object value
     * @return this object for chaining
     */
    public ToStringBuilder value(boolean value)
    {
        // Primitive values are passed unquoted.
        return state.value(this, Boolean.toString(value), false);
    }

    /**
     * Append the value of this object to the {@code toString} representation.
     *
     * @param value the object value
     * @return this object for chaining
     */
    public ToStringBuilder value(char value)
    {
        return state.value(this, Character.toString(value), false);
    }

    /**
     * Append the value of this object to the {@code toString} representation.
     *
     * @param value the object value
     * @return this object for chaining
     */
    public ToStringBuilder value(short value)
    {
        return state.value(this, Short.toString(value), false);
    }

    /**
     * Append the value of this object to the {@code toString} representation.
     *
     * @param value the object value
     * @return this object for chaining
     */
    public ToStringBuilder value(int value)
    {
        return state.value(this, Integer.toString(value), false);
    }

    /**
     * Append the value of this object to the {@code toString} representation.
     *
     * @param value the object value
     * @return this object for chaining
     */
    public ToStringBuilder value(long value)
    {
        return state.value(this, Long.toString(value), false);
    }

    /**
     * Append the value of this object to the {@code toString} representation.
     *
     * @param value the object value
     * @return this object for chaining
     */
    public ToStringBuilder value(float value)
    {
        return state.value(this, Float.toString(value), false);
    }

    /**
     * Append the value of this object to the {@code toString} representation.
     *
     * @param value the object value
     * @return this object for chaining
     */
    public ToStringBuilder value(double value)
    {
        return state.value(this, Double.toString(value), false);
    }

    /**
     * Append the value of this object to the {@code toString} representation.
     * <p/>
     * Because the state of the object is unknown and there may be null elements, this method automatically converts {@code null} values to an empty string.
     * <b>Note:</b> The value will be quoted and escaped if it is a {@code String}.
     *
     * @param value the value for the object being processed.
     * @return this object for chaining
     */
    public ToStringBuilder value(Object value)
    {
        if (value == null)
        {
            // A null is passed unquoted and so leaves nothing in its place, unlike value((String)
            // null), which writes "".
            return state.value(this, null, false);
        }

        // Only an actual String is quoted; other objects use their own toString output, escaped
        // but unquoted.
        if (value instanceof String)
        {
            return state.value(this, (String)value, true);
        }
        else
        {
            return state.value(this, value.toString(), false);
        }
    }

    /**
     * Append the value of this object to the {@code toString} representation.
     * <p/>
     * The value is quoted and escaped; a {@code null} value is written as an empty string.
     *
     * @param value the value for the object being processed.
     * @return this object for chaining
     */
    public ToStringBuilder value(String value)
    {
        return state.value(this, value, true);
    }

    /**
     * Append a new property of this object to the {@code toString} representation.
     *
     * @param name  the property name
     * @param value the property value
     * @return this object for chaining
     */
    public ToStringBuilder property(String name, boolean value)
    {
        // The name is checked before the state is consulted, so a null name raises
        // NullPointerException even on a closed builder. Names are written as given, without
        // quoting or escaping.
        return state.property(this, Objects.nonNull(name), Boolean.toString(value), false);
    }

    /**
     * Append a new property of this object to the {@code toString} representation.
     *
     * @param name  the property name
     * @param value the property value
     * @return this object for chaining
     */
    public ToStringBuilder property(String name, char value)
    {
        return state.property(this, Objects.nonNull(name), Character.toString(value), false);
    }

    /**
     * Append a new property of this object to the {@code toString} representation.
     *
     * @param name  the property name
     * @param value the property value
     * @return this object for chaining
     */
    public ToStringBuilder property(String name, short value)
    {
        return state.property(this, Objects.nonNull(name), Short.toString(value), false);
    }

    /**
     * Append a new property of this object to the {@code toString} representation.
     *
     * @param name  the property name
     * @param value the property value
     * @return this object for chaining
     */
    public ToStringBuilder property(String name, int value)
    {
        return state.property(this, Objects.nonNull(name), Integer.toString(value), false);
    }

    /**
     * Append a new property of this object to the {@code toString} representation.
     *
     * @param name  the property name
     * @param value the property value
     * @return this object for chaining
     */
    public ToStringBuilder property(String name, long value)
    {
        return state.property(this, Objects.nonNull(name), Long.toString(value), false);
    }

    /**
     * Append a new property of this object to the {@code toString} representation.
     *
     * @param name  the property name
     * @param value the property value
     * @return this object for chaining
     */
    public ToStringBuilder property(String name, float value)
    {
        return state.property(this, Objects.nonNull(name), Float.toString(value), false);
    }

    /**
     * Append a new property of this object to the {@code toString} representation.
     *
     * @param name  the property name
     * @param value the property value
     * @return this object for chaining
     */
    public ToStringBuilder property(String name, double value)
    {
        return state.property(this, Objects.nonNull(name), Double.toString(value), false);
    }

    /**
     * Append a new property of this object to the {@code toString} representation.
     * <p/>
     * Because the state of the object is unknown and there may be null elements, this method automatically converts {@code null} values to an empty string.
     * <b>Note:</b> The value will be quoted and escaped if it is a {@code String}.
     *
     * @param name  the property name
     * @param value the property value
     * @return this object for chaining
     */
    public ToStringBuilder property(String name, Object value)
    {
        if (value == null)
        {
            // A null comes out as "name=" with nothing after it, whereas property(String, String)
            // with a null writes name="".
            return state.property(this, Objects.nonNull(name), null, false);
        }

        if (value instanceof String)
        {
            return state.property(this, Objects.nonNull(name), (String)value, true);
        }
        else
        {
            return state.property(this, Objects.nonNull(name), value.toString(), false);
        }
    }

    /**
     * Append a new property of this object to the {@code toString} representation.
     *
     * @param name  the property name
     * @param value the property value
     * @return this object for chaining
     */
    public ToStringBuilder property(String name, String value)
    {
        return state.property(this, Objects.nonNull(name), value, true);
    }

    /**
     * Return a string representation of the object for which an instance of this class was created.
     *
     * @return a non-{@code null} {@code String} that contains an encapsulation of the state of the object at the time of invocation.
     */
    @Override
    public String toString()
    {
        // This delegates to the current state, so a second call throws IllegalStateException
        // instead of returning the same string again.
        return state.toString(this);
    }
}
