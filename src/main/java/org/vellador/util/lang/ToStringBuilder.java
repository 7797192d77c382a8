/*
 * Builds a toString text of the form SimpleClassName[key=value,key=value] for a wrapped object,
 * with properties added through chained calls. Each property overload turns its value into text
 * and hands it to propertyRaw, which appends to one shared buffer. If no property was added,
 * toString falls back to the object's own toString.
 */
package org.vellador.util.lang;

public class ToStringBuilder
{
  private final Object object;
  private final StringBuilder properties;

  protected ToStringBuilder(Object object) {
    this.object = Objects.nonNull(object);
    this.properties = new StringBuilder();
  }

  private ToStringBuilder propertyRaw(String key, String value) {
    // A comma goes before every property but the first, so property("a", 1).property("b", 2) gives
    // a=1,b=2.
    if (properties.length() > 0) {
      properties.append(",");
    }
    properties.append(key);
    properties.append('=');
    properties.append(value);
    return this;
  }

  public ToStringBuilder property(String key, boolean value) {
    return propertyRaw(Objects.nonNull(key), Boolean.toString(value));
  }

  public ToStringBuilder property(String key, char value) {
    return propertyRaw(Objects.nonNull(key), Character.toString(value));
  }

  public ToStringBuilder property(String key, short value) {
    return propertyRaw(Objects.nonNull(key), Short.toString(value));
  }

  public ToStringBuilder property(String key, int value) {
    return propertyRaw(Objects.nonNull(key), Integer.toString(value));
  }

  public ToStringBuilder property(String key, long value) {
    return propertyRaw(Objects.nonNull(key), Long.toString(value));
  }

  public ToStringBuilder property(String key, float value) {
    return propertyRaw(Objects.nonNull(key), Float.toString(value));
  }

  public ToStringBuilder property(String key, double value) {
    return propertyRaw(Objects.nonNull(key), Double.toString(value));
  }

  public ToStringBuilder property(String key, Object value) {
    if (value == null) {
      // StringBuilder appends a null value as the text null.
      return propertyRaw(Objects.nonNull(key), null);
    }
    // Overloads are picked by static type, so a String that reaches this method as an Object is
    // appended as is and skips the escaping done by the String overload.
    if (value instanceof String) {
      return propertyRaw(Objects.nonNull(key), (String) value);
    }
    return propertyRaw(Objects.nonNull(key), value.toString());
  }

  public ToStringBuilder property(String key, String value) {
    return propertyRaw(Objects.nonNull(key), Strings.doubleQuoteEscaped(value));
  }

  @Override
  public String toString() {
    if (properties.length() == 0) {
      return object.toString();
    }

    StringBuilder full = new StringBuilder();
    full.append(object.getClass().getSimpleName());
    full.append('[');
    full.append(properties);
    full.append(']');
    return full.toString();
  }

}
