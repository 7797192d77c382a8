package org.vellador.util;

/**
 * Objects is a simple utility class that facilitates various operations on objects.
 */
public class Objects
{
    /**
     * Holds only static methods, so the private constructor keeps it from being instantiated.
     */
    private Objects()
    {
    }

    /**
     * Check that the given object is not {@code null}.  If is it is {@code null}, raise a NullPointerException,
     * otherwise return it.
     * <p/>
     * Example Uses:
     * <p/>
     * <pre>
     * assert Objects.nonNull(x) != null;
     * assert Objects.nonNull(x).intValue() == x.intValue();
     * </pre>
     *
     * @param object the object to test for nullity
     * @param <T>    the type of the object
     * @return the object
     * @throws NullPointerException if the given object is {@code null}
     */
    public static <T> T nonNull(T object)
    {
        if (object == null)
        {
            throw new NullPointerException();
        }

        // Returning the argument lets a caller check and assign in one expression, e.g.
        // this.object = Objects.nonNull(object).
        return object;
    }
}
