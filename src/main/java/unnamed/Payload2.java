package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A request body that writes itself to a stream (StreamBody, AbstractPayload).
 */
public interface Payload2 {

    /** The media type, or null. */
    String getType();

    /** Whether writeTo may run more than once. */
    boolean isRepeatable();

    /** The length in bytes, or -1 if unknown. */
    long getLength() throws IOException;

    void writeTo(OutputStream outputStream) throws IOException;

    String getName();
}
