package app.encoding;

import java.io.IOException;

/**
 * Writes one value into a value context.
 */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
