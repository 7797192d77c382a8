package org.vellador.util.resource;

/**
 * Unchecked failure to find, read or open a resource.
 */
public class ResourceException
    extends RuntimeException
{

    public ResourceException(String message)
    {
        super(message);
    }

    /**
     * Wraps an underlying failure, such as an I/O error, and keeps it as the cause.
     */
    public ResourceException(Throwable throwable)
    {
        super(throwable);
    }

}
