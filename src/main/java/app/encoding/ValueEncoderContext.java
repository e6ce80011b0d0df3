package app.encoding;

import java.io.IOException;

/**
 * Takes the single value an encoder writes.
 */
public interface ValueEncoderContext {
    ValueEncoderContext writeString(String value) throws IOException;

    ValueEncoderContext writeBoolean(boolean value) throws IOException;
}
