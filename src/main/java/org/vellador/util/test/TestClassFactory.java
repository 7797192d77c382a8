/*
 * Builds a graph of TestClass nodes by following Test.Depends annotations depth-first and rejects
 * dependency cycles. A set of the classes on the current path makes the cycle check fast, and a
 * parallel list keeps their order for the error message. Both are pushed on entry and popped on
 * exit, and each visit creates a new node.
 */
package org.vellador.util.test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.vellador.util.lang.Classes;

class TestClassFactory {

    /**
     * Node for one test class; equality and hash use only that class, so a dependency set holds
     * each class once.
     */
    private static class TestClassImpl implements TestClass {

        private final Class<? extends Test> testClass;

        private final Set<TestClass> dependencies;

        public TestClassImpl(Class<? extends Test> testClass) {
            this.testClass = org.vellador.util.lang.Objects.nonNull(testClass);
            this.dependencies = new HashSet<>();
        }

        @Override
        public Set<TestClass> getDependencies() {
            // Callers get a read-only view; dependencies are added only through addDependency
            // during the build.
            return Collections.unmodifiableSet(dependencies);
        }

        private void addDependency(TestClass dependency) {
            this.dependencies.add(org.vellador.util.lang.Objects.nonNull(dependency));
        }

        @Override
        public Test newTest() {
            return Classes.newInstance(testClass);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof TestClassImpl) {
                return testClass.equals(((TestClassImpl) obj).testClass);
            }

            return false;
        }

        @Override
        public int hashCode() {
            return testClass.hashCode();
        }
    }

    public TestClass createTestClass(Class<? extends Test> clazz) {
        // The path set and list start empty for each top-level build.
        return createTestClass(clazz, new HashSet<Class<? extends Test>>(), new ArrayList<Class<? extends Test>>());
    }

    private TestClass createTestClass(Class<? extends Test> clazz, Set<Class<? extends Test>> visitedClassSet,
        List<Class<? extends Test>> visitedClassList) {
        if (visitedClassSet.contains(org.vellador.util.lang.Objects.nonNull(clazz))) {
            // Example: A depends on B, and B depends on A; the path list is [A, B] when A recurs,
            // giving "A -> B -> A".
            StringBuilder message = new StringBuilder();

            for (Class<? extends Test> visitedClass : visitedClassList) {
                message.append(visitedClass.getSimpleName());
                message.append(" -> ");
            }

            message.append(clazz.getSimpleName());

            throw new CircularDependencyException(message.toString());
        }

        visitedClassSet.add(clazz);
        visitedClassList.add(clazz);

        TestClassImpl testClass = new TestClassImpl(clazz);

        Test.Depends dependsAnn = clazz.getAnnotation(Test.Depends.class);

        if (dependsAnn != null && dependsAnn.value().length > 0) {
            for (Class<? extends Test> dependClass : dependsAnn.value()) {
                TestClass dependTestClass = createTestClass(dependClass, visitedClassSet, visitedClassList);

                visitedClassSet.add(clazz);

                testClass.addDependency(dependTestClass);
            }
        }

        // Popping on exit lets a shared dependency pass without being reported as a cycle, as when
        // B and C both depend on D.
        visitedClassSet.remove(clazz);
        visitedClassList.remove(visitedClassList.size() - 1);

        return testClass;
    }
}
