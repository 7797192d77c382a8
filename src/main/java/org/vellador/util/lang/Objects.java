package org.vellador.util.lang;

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

    /**
     * Compare two objects for equality, where either may be {@code null}. Two {@code null}s are equal, and
     * {@code null} never equals a non-{@code null} object.
     *
     * @param object1 an object, possibly {@code null}
     * @param object2 an object, possibly {@code null}
     * @return {@code true} if both are {@code null} or {@code object1.equals(object2)}
     */
    public static boolean equal(Object object1, Object object2)
    {
        return object1 == null ? object2 == null : object1.equals(object2);
    }

    /**
     * Return the object's {@code toString}, or "null" if the object is {@code null}.
     *
     * @param object an object, possibly {@code null}
     * @return the string form of the object
     */
    public static String toString(Object object)
    {
        return String.valueOf(object);
    }
}
