/*
 * Builds an in-memory file resource from a modified time, a size and a content source. Each setter
 * records one value and returns the builder for chaining. build copies the current values into a
 * new file object, so the builder can be reused, but the content source itself is shared. Content
 * comes from bytes, a string or another resource, and is read only when the built file is opened.
 */
package org.vellador.util.resource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import org.vellador.util.lang.Builder;
import org.vellador.util.lang.Objects;
import org.vellador.util.lang.Path;

public class FileResourceBuilder
    implements Builder
{
    class ResourceImpl
        implements Resource
    {
        /**
         * Copied from the builder by build; the built object has no setter for it.
         */
        private Date modifiedTime;
        private long size;
        private FileContent content;

        private ResourceImpl()
        {
        }

        public boolean isDirectory()
        {
            return false;
        }

        public Collection<String> list()
        {
            return Collections.emptyList();
        }

        public Resource getResource(Path path)
        {
            throw new ResourceNotFoundException(this, path);
        }

        public boolean isFile()
        {
            return true;
        }

        public Date getFileModifiedTime()
        {
            return modifiedTime;
        }

        /**
         * Returned as given, or -1 when no size was set.
         */
        public long getFileSize()
        {
            return size;
        }

        public InputStream openFile()
        {
            return content.openFile();
        }

    }

    class BytesContent
        implements FileContent
    {
        /**
         * Each openFile wraps the same array in a new stream, so separate readers do not share a
         * read position.
         */
        private byte[] bytes;

        public BytesContent(byte[] bytes)
        {
            this.bytes = Objects.nonNull(bytes);
        }

        public InputStream openFile()
        {
            return new ByteArrayInputStream(bytes);
        }

    }

    class ResourceContent
        implements FileContent
    {
        private Resource resource;

        public ResourceContent(Resource resource)
        {
            this.resource = Objects.nonNull(resource);
        }

        public InputStream openFile()
        {
            // Reads the wrapped resource when the stream is opened, so it sees that resource's
            // current contents rather than a snapshot taken at build time.
            return resource.openFile();
        }

    }

    private Date modifiedTime;
    /**
     * -1 means the size is unknown; it stays -1 when setSize is never called.
     */
    private long size = -1;
    private FileContent content;

    protected FileResourceBuilder()
    {
    }

    public FileResourceBuilder setModifiedTime(Date modifiedTime)
    {
        this.modifiedTime = modifiedTime;
        return this;
    }

    public FileResourceBuilder setSize(long size)
    {
        // -1 is accepted so a caller can reset the size to unknown; any value below it is
        // rejected.
        if(size < -1)
        {
            throw new IllegalArgumentException("size < -1");
        }
        this.size = size;
        return this;
    }

    public FileResourceBuilder setContent(String string)
    {
        // getBytes without a charset encodes with the platform default charset.
        this.content = new BytesContent(string.getBytes());
        return this;
    }

    public FileResourceBuilder setContent(byte[] bytes)
    {
        this.content = new BytesContent(bytes);
        return this;
    }

    public FileResourceBuilder setContent(Resource resource)
    {
        this.content = new ResourceContent(resource);
        return this;
    }

    public Resource build()
    {
        ResourceImpl resource = new ResourceImpl();
        resource.modifiedTime = modifiedTime;
        resource.size = size;
        // The same content object goes to the built file, so every file built from this builder
        // with that content shares it.
        resource.content = this.content;
        return resource;
    }

}
