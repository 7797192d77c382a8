/*
 * Checks TestClassFactory against small fixture classes: a diamond in which Left and Right both
 * depend on Base, a two-class cycle reached directly and through Outer, and a class with a private
 * constructor.
 */
package org.vellador.util.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.vellador.util.lang.RuntimeIllegalAccessException;

public class TestClassFactoryTest {

    public static class Base implements Test {
        public void run() {
        }
    }

    @Test.Depends(Base.class)
    public static class Left extends Base {
    }

    @Test.Depends(Base.class)
    public static class Right extends Base {
    }

    /**
     * Top reaches Base twice, once through Left and once through Right.
     */
    @Test.Depends({Left.class, Right.class})
    public static class Top extends Base {
    }

    /**
     * First and Second depend on each other, so resolving either one loops.
     */
    @Test.Depends(Second.class)
    public static class First extends Base {
    }

    @Test.Depends(First.class)
    public static class Second extends Base {
    }

    @Test.Depends(First.class)
    public static class Outer extends Base {
    }

    /**
     * The private constructor lets creating the TestClass succeed while instantiation fails.
     */
    public static class Hidden extends Base {
        private Hidden() {
        }
    }

    /**
     * JUnit 4 creates a new instance of this class for each test method, so no test shares this
     * factory.
     */
    private final TestClassFactory factory = new TestClassFactory();

    @org.junit.Test
    public void followsDependenciesThroughASharedOne() {
        TestClass top = factory.createTestClass(Top.class);
        assertTrue(top.newTest() instanceof Top);
        // Each newTest call must return a new instance.
        assertNotSame(top.newTest(), top.newTest());

        Set<TestClass> dependencies = top.getDependencies();
        assertEquals(2, dependencies.size());
        for (TestClass dependency : dependencies) {
            Set<TestClass> shared = dependency.getDependencies();
            assertEquals(1, shared.size());
            TestClass base = shared.iterator().next();
            // Instantiating the shared dependency confirms that it is Base itself.
            assertEquals(Base.class, base.newTest().getClass());
            assertTrue(base.getDependencies().isEmpty());
        }
    }

    @org.junit.Test
    public void cycleNamesItsPath() {
        CircularDependencyException cycle = assertThrows(CircularDependencyException.class,
                () -> factory.createTestClass(First.class));
        // The message lists simple names from the requested class to the repeated one, joined by
        // arrows.
        assertEquals("First -> Second -> First", cycle.getMessage());
        cycle = assertThrows(CircularDependencyException.class, () -> factory.createTestClass(Outer.class));
        // Starting outside the cycle puts Outer at the front of the path.
        assertEquals("Outer -> First -> Second -> First", cycle.getMessage());
    }

    @org.junit.Test
    public void inaccessibleConstructorFailsOnNewTest() {
        TestClass hidden = factory.createTestClass(Hidden.class);
        assertThrows(RuntimeIllegalAccessException.class, hidden::newTest);
    }
}
