/*
 * Accepts the current JSON token only if its text is exactly "Bearer" or "bearer", advances the
 * parser past it and returns that text. Any other text throws a JsonReadException at the token's
 * location, and Jackson parse errors are rethrown as JsonReadException.
 */
package unnamed;

import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.json.JsonReader;
import com.dropbox.core.util.StringUtil;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonParseException;

import java.io.IOException;

/**
 * Reads the token type, which must be "Bearer" or "bearer".
 */
public final class BearerTokenDeserializer extends JsonReader {
    @Override
    public final Object read(JsonParser parser) throws IOException, JsonReadException {
        try {
            String token = parser.getText();
            // The match is case-sensitive apart from the first letter, so "BEARER" is rejected.
            if (!token.equals("Bearer") && !token.equals("bearer")) {
                throw new JsonReadException(
                    "expecting \"Bearer\": got " + StringUtil.jq(token),
                    parser.getTokenLocation()
                );
            }

            parser.nextToken();

            return token;
        }
        catch (JsonParseException e) {
            throw JsonReadException.fromJackson(e);
        }
    }
}
