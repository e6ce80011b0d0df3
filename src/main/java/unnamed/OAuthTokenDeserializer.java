/*
 * Parses one JSON object into a DbxCredential. It walks the fields in any order, keeps
 * access_token, expires_at, refresh_token, app_key and app_secret, and skips any other key
 * together with its value. A read error inside a field is tagged with that field's name and
 * rethrown. After the closing brace, a missing access_token fails with the object's start
 * location, while the other four fields may stay null.
 */
package unnamed;

import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.json.JsonReader;
import com.dropbox.core.oauth.DbxCredential;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads a stored credential from JSON.
 */
public final class OAuthTokenDeserializer extends JsonReader {
    @Override
    public final Object read(JsonParser parser) throws IOException, JsonReadException {
        // The start location is kept only to report a missing access_token.
        JsonLocation start = JsonReader.expectObjectStart(parser);
        String accessToken = null;
        String refreshToken = null;
        String appKey = null;
        Long expiresAt = null;
        String appSecret = null;
        while (parser.getCurrentToken() == JsonToken.FIELD_NAME) {
            String fieldName = parser.getCurrentName();
            // Moves from the field name to its value, which the readers below expect as the
            // current token.
            parser.nextToken();

            try {
                if (fieldName.equals("access_token")) {
                    Object value = JsonReader.StringReader.readField(parser, fieldName, accessToken);
                    accessToken = (String) value;
                }
                else if (fieldName.equals("expires_at")) {
                    // Read as an unsigned 64-bit number; for example,
                    // {"access_token":"x","expires_at":100} gives expiresAt 100 and a null refresh
                    // token, key and secret.
                    Object value = JsonReader.UInt64Reader.readField(parser, fieldName, expiresAt);
                    expiresAt = (Long) value;
                }
                else if (fieldName.equals("refresh_token")) {
                    Object value = JsonReader.StringReader.readField(parser, fieldName, refreshToken);
                    refreshToken = (String) value;
                }
                else if (fieldName.equals("app_key")) {
                    Object value = JsonReader.StringReader.readField(parser, fieldName, appKey);
                    appKey = (String) value;
                }
                else if (fieldName.equals("app_secret")) {
                    Object value = JsonReader.StringReader.readField(parser, fieldName, appSecret);
                    appSecret = (String) value;
                }
                else {
                    // Unknown keys are skipped, so extra fields do not make the read fail.
                    JsonReader.skipValue(parser);
                }
            } catch (JsonReadException e) {
                // For example, a bad value under app_key reports that name in the exception's
                // context.
                e.addFieldContext(fieldName);
                throw e;
            }
        }
        JsonReader.expectObjectEnd(parser);
        if (accessToken == null) {
            throw new JsonReadException("missing field \"access_token\"", start);
        }

        // The constructor order differs from the JSON keys: the expiry comes second, after the
        // access token.
        return new DbxCredential(accessToken, expiresAt, refreshToken, appKey, appSecret);
    }
}
