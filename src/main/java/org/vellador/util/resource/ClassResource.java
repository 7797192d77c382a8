/*
 * Exposes the resources visible to a class loader, optionally rooted at a package's folder. It
 * builds a file or jar resource for the loader's base URL and forwards every call to it. The
 * constructor picks the base and narrows it to the package, and all other methods delegate to the
 * wrapped resource.
 */
package org.vellador.util.resource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.jar.JarFile;

import org.vellador.util.lang.Path;
import org.vellador.util.lang.Strings;
import org.vellador.util.io.RuntimeIoException;

public class ClassResource extends AbstractResource
{
  /**
   * Set once by the constructor and not null afterwards, since every failing branch throws.
   */
  private Resource resource;

  public ClassResource(Class<?> referenceClass) {
    this(referenceClass.getClassLoader(), referenceClass.getPackage());
  }

  public ClassResource() {
    this(ClassLoader.getSystemClassLoader(), null);
  }

  public ClassResource(ClassLoader classLoader) {
    this(classLoader, null);
  }

  /**
   * The base URL is the class loader's root, or the package's folder when the loader has no root,
   * as one over jar files alone. Only file: and jar: roots are supported, and anything else,
   * including no base at all, throws ResourceException.
   */
  protected ClassResource(ClassLoader classLoader, Package referenceClassPackage) {
    URL baseUrl = classLoader.getResource("");
    if (baseUrl == null && referenceClassPackage != null) {
      baseUrl = classLoader.getResource(referenceClassPackage.getName().replace('.', '/'));
      // The URL already points at the package folder, so clearing the package stops it being
      // applied a second time below.
      referenceClassPackage = null;
    }
    if (baseUrl == null) {
      throw new ResourceException("No base folder in class loader " + classLoader);
    }
    String protocol = baseUrl.getProtocol();
    if ("file".equals(protocol)) {
      resource = createFileResource(baseUrl);
    } else if ("jar".equals(protocol)) {
      resource = createJarResource(baseUrl);
    } else {
      throw new ResourceException("Unrecognized protocol " + protocol);
    }

    if (referenceClassPackage != null) {
      String pkgName = Strings.emptyIfNull(referenceClassPackage.getName());
      // Splits the package name on dots, so org.vellador.util becomes the path org/vellador/util
      // under the base.
      Path pkgPath = Path.split(pkgName, ".").trim();
      if (!pkgPath.isEmpty()) {
        resource = resource.getResource(pkgPath);
      }
    }
  }

  private static Resource createFileResource(URL baseUrl) {
    // Goes through a URI because File can be built from a file: URI, and the URL's string form is
    // used as it is.
    File file = new File(URI.create(baseUrl.toString()));
    return new FileResource(file);
  }

  private static Resource createJarResource(URL baseUrl) {
    try {
      JarURLConnection conn = (JarURLConnection) baseUrl.openConnection();
      JarFile jarFile = conn.getJarFile();

      JarResource resource = new JarResource(jarFile);

      // For a jar URL ending in !/org/x/ the entry name is org/x/, while a URL naming only the jar
      // has no entry and yields the jar root.
      String entryName = conn.getEntryName();
      if (entryName == null) {
        return resource;
      }

      return resource.getResource(Path.split(entryName).trim());
    } catch (IOException e) {
      // I/O failures while opening the jar are rethrown unchecked.
      throw new RuntimeIoException(e);
    }
  }

  public boolean isDirectory() {
    return resource.isDirectory();
  }

  public Collection<String> list() {
    return resource.list();
  }

  public List<String> listResourceNames(NameFilter nameFilter) {
    List<String> names = new ArrayList<String>();
    // Names keep the order of the wrapped resource's list.
    for (String name : list()) {
      names.add(nameFilter.filter(name));
    }
    return names;
  }

  @Override
  public Resource doGetResource(Path relativePath) {
    return resource.getResource(relativePath);
  }

  public boolean isFile() {
    return resource.isFile();
  }

  public Date getFileModifiedTime() {
    return resource.getFileModifiedTime();
  }

  public long getFileSize() {
    return resource.getFileSize();
  }

  public InputStream openFile() {
    return resource.openFile();
  }

}
