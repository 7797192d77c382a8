/*
 * Helper for not-found errors: resourceNotFoundException throws directly, so callers never receive
 * a returned value.
 */
package org.vellador.util.resource;

import org.vellador.util.lang.Path;
import org.vellador.util.lang.Strings;

class ResourceExceptions
{
  private ResourceExceptions() {
  }

  public static ResourceNotFoundException resourceNotFoundException(Path path) {
    throw new ResourceNotFoundException("Can not find resource " + Strings.doubleQuoteEscaped(path.toString()) + ".");
  }

}
