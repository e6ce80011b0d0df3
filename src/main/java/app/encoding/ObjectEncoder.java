package app.encoding;

import java.io.IOException;

/**
 * Writes one object as a set of named fields into an encoder context.
 */
public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
