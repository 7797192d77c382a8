package org.vellador.util.lang;

/**
 * Helper methods for working with classes.
 *
 */
public class Classes {

    private Classes() {
    }

    /**
     * Create a new instance of a class through its no-argument constructor.
     *
     * @param clazz
     *            Class to instantiate.
     * @return New instance.
     * @throws RuntimeIllegalAccessException
     *             if the constructor is not accessible.
     */
    public static <T> T newInstance(Class<T> clazz) {
        try {
            return clazz.newInstance();
        } catch (IllegalAccessException e) {
            throw new RuntimeIllegalAccessException(e);
        } catch (InstantiationException e) {
            // Abstract classes, interfaces and classes without a no-argument constructor end up
            // here, as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

}
