/*
 * Parses a JSON object into a DbxOAuthError. The "error" string is required, "error_description"
 * is optional, and any other member is skipped. A read error inside a member gets that member's
 * name added as context.
 */
package unnamed;

import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.oauth.DbxOAuthError;
import com.dropbox.core.json.JsonReader;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class OAuthErrorReader extends JsonReader {

    @Override
    public final Object read(JsonParser p) throws IOException, JsonReadException {
        String identifier = null;
        JsonLocation start = JsonReader.expectObjectStart(p);
        String memberId = null;
        while (p.getCurrentToken() == JsonToken.FIELD_NAME) {
            String string = p.getCurrentName();
            // Moves from the field name to its value, which the readers and skipValue take as the
            // current token.
            p.nextToken();

            try {
                if (string.equals("error")) {
                    memberId = JsonReader.StringReader.readField(p, string, memberId);
                    continue;
                }

                if (string.equals("error_description")) {
                    identifier = JsonReader.StringReader.readField(p, string, identifier);
                    continue;
                }

                JsonReader.skipValue(p);
            } catch (JsonReadException e) {
                e.addFieldContext(string);
                throw e;
            }
        }

        JsonReader.expectObjectEnd(p);

        // A missing "error" fails with the location where the object began.
        if (memberId == null) {
            throw new JsonReadException("missing field \"error\"", start);
        } else {
            return new DbxOAuthError(memberId, identifier);
        }
    }

}
