package org.vellador.util.test;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A runnable test unit whose dependencies are declared with Depends on the implementing class.
 */
public interface Test {

    /**
     * Runs the test.
     * 
     * @throws Exception if anything goes wrong.
     */
    void run() throws Exception;

    /**
     * Used to specify the tests that a test depends on. This annotation is
     * applied to the target element
     * {@link java.lang.annotation.ElementType#TYPE type}.
     */
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @interface Depends {

        /**
         * The test classes that a test depends on.
         */
        Class<? extends Test>[] value() default {};
    }
}
