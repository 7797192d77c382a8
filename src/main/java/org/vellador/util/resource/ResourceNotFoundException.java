package org.vellador.util.resource;

import org.vellador.util.lang.Path;
import org.vellador.util.lang.Strings;

/**
 * Thrown when a path names nothing in the resource it is looked up in.
 */
public class ResourceNotFoundException
    extends ResourceException
{

    public ResourceNotFoundException()
    {
        // The cast selects the String constructor; a bare null would be ambiguous with the
        // Throwable one.
        super((String) null);
    }

    public ResourceNotFoundException(String message)
    {
        super(message);
    }

    public ResourceNotFoundException(Resource resource, Path path)
    {
        super("Can not find resource " + Strings.doubleQuoteEscaped(path.toString()) + " in " + resource + ".");
    }

}
