/*
 * Resolves relative paths against a resource and returns the resource itself for an empty path, so
 * a subclass's doGetResource only ever receives non-empty paths.
 */
package org.vellador.util.resource;

import java.util.List;

import org.vellador.util.lang.Path;

public abstract class AbstractResource implements Resource
{
  /**
   * Returns each name unchanged, so the no-argument listing gives the raw names.
   */
  private static final NameFilter passThroughNameFilter = new NameFilter() {
    public String filter(String resourcePath) {
      return resourcePath;
    }
  };

  public List<String> listResourceNames() {
    return listResourceNames(passThroughNameFilter);
  }

  /**
   * Lists the names of this resource's children, each mapped through the name filter.
   */
  public abstract List<String> listResourceNames(NameFilter nameFilter);

  public Resource getResource(String relativePath) {
    if (relativePath.length() == 0) {
      return this;
    }
    return getResource(Path.split(relativePath));
  }

  public Resource getResource(Path relativePath) {
    if (relativePath.isEmpty()) {
      return this;
    }
    return doGetResource(relativePath);
  }

  protected abstract Resource doGetResource(Path relativePath);
}
