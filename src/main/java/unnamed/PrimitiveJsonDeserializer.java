/*
 * Dropbox JsonReader whose kind byte picks what is read from the current token: kind 0 reads a
 * long, kind 1 a long that must not be negative, and any other kind the token's text. Each case
 * reads the value before calling nextToken, leaving the parser on the token after the value.
 */
package unnamed;

import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.json.JsonReader;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

public final class PrimitiveJsonDeserializer extends JsonReader {
    public final byte kind;

    public PrimitiveJsonDeserializer(byte b) {
        super();
        this.kind = b;
    }

    @Override
    public final Object read(JsonParser streamParser) throws IOException, JsonReadException {
        switch (this.kind) {
            // Unlike the other cases, a JsonParseException here is not converted and propagates as
            // it is.
            case 0: {
                long value = streamParser.getLongValue();
                streamParser.nextToken();
                return Long.valueOf(value);
            }
            // Example: -5 throws JsonReadException "expecting a non-negative number, got: -5" at
            // the token's location, and Jackson parse errors are rewrapped through fromJackson.
            case 1:
                try {
                    long value = streamParser.getLongValue();
                    if (value >= 0) {
                        streamParser.nextToken();
                        return Long.valueOf(value);
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("expecting a non-negative number, got: ");
                    stringBuilder.append(value);
                    throw new JsonReadException(stringBuilder.toString(), streamParser.getTokenLocation());
                } catch (JsonParseException e) {
                    throw JsonReadException.fromJackson(e);
                }
            default:
                try {
                    String text = streamParser.getText();
                    streamParser.nextToken();
                    return text;
                } catch (JsonParseException e) {
                    throw JsonReadException.fromJackson(e);
                }
        }
    }
}
