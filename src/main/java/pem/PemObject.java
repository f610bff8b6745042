package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A PEM type label, header list and binary content; it serves as its own generator.
 */
public class PemObject
    implements PemObjectGenerator
{
    /**
     * Shared empty, unmodifiable header list used when no headers are given.
     */
    public static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList());

    public String type;
    public List   headers;
    public byte[] content;

    /**
     * Generic constructor for object without headers.
     * 
     * @param type pem object type.
     * @param content the binary content of the object.
     */
    public PemObject(String type, byte[] content)
    {
        this(type, EMPTY_LIST, content);
    }

    /**
     * Generic constructor for object with headers.
     * 
     * @param type pem object type.
     * @param headers a list of headers.
     * @param content the binary content of the object.
     */
    public PemObject(String type, List headers, byte[] content)
    {
        this.type = type;
        // The headers field is set to an unmodifiable view; content is stored as passed, not
        // copied.
        this.headers = Collections.unmodifiableList(headers);
        this.content = content;
    }

    public List getHeaders()
    {
        return headers;
    }

    public String getType()
    {
        return type;
    }

    public byte[] getContent()
    {
        return content;
    }

    @Override
    public PemObject generate()
    {
        // Returns this same instance, not a copy.
        return this;
    }
}
