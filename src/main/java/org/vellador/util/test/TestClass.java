/*
 * A test type with its dependency nodes and a way to instantiate it.
 */
package org.vellador.util.test;

import java.util.Set;

interface TestClass {

    Set<TestClass> getDependencies();

    Test newTest();
}
