/*
 * Collects checks on a thrown exception and runs them against whatever a code block throws. Each
 * call to type or messageContains appends a checker to a shared list and returns this for
 * chaining. The in method runs the block and fails if nothing was thrown; otherwise it applies the
 * checkers in the order they were added, so the first one that fails decides the AssertionError.
 */
package org.vellador.util.assertion;

import java.util.ArrayList;
import java.util.List;

/**
 * Utils for asserting an exception was thrown for {@link #in} method
 *
 */
public class ExceptionAssertion
{
  private final List<Checker> checkers;

  private interface Checker
  {
    void check(Throwable exception);
  }

  private void addChecker(Checker checker)
  {
    if (checker == null) {
      throw new NullPointerException();
    }
    checkers.add(checker);
  }

  protected ExceptionAssertion() {
    checkers = new ArrayList<Checker>();
  }

  /**
   * Assert exception has the given exception type.
   */
  public ExceptionAssertion type(final Class<? extends Throwable> type) {
    if (type == null) {
      throw new NullPointerException();
    }
    addChecker(new Checker() {
      public void check(Throwable exception) {
        // isAssignableFrom also accepts subclasses, so type(RuntimeException.class) passes for an
        // IllegalArgumentException.
        if (!type.isAssignableFrom(exception.getClass())) {
          throw new AssertionError("Expected exception " + type.getName() + " not thrown but was " + exception.getClass().getName() + ".");
        }
      }
    });
    return this;
  }

  /**
   * Assert exception's message contains the given string.
   */
  public ExceptionAssertion messageContains(final String string) {
    if (string == null) {
      throw new NullPointerException();
    }
    addChecker(new Checker() {
      public void check(Throwable exception) {
        String message = exception.getMessage();
        // Both sides are upper-cased, so matching ignores case, and a null message always fails.
        if (message == null || !message.toUpperCase().contains(string.toUpperCase())) {
          throw new AssertionError("Exception message does not contains: " + string);
        }
      }
    });
    return this;
  }

  /**
   * Assert remaining constraints on the given code block.
   */
  public void in(Runnable runnable) {
    Throwable caught = null;
    try {
      runnable.run();
    } catch (Throwable e) {
      caught = e;
    }
    if (caught == null) {
      throw new AssertionError("No exception thrown.");
    }
    for (Checker checker : checkers) {
      checker.check(caught);
    }
  }

}
