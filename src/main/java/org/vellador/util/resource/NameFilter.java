/*
 * Maps a resource name to the text that a listing returns for it.
 */
package org.vellador.util.resource;

public interface NameFilter
{
  String filter(String resourceName);
}
