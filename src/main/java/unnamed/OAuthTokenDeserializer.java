package unnamed;

import com.dropbox.core.json.JsonReadException;

/**
 * Reads a stored credential from JSON.
 */
public final class OAuthTokenDeserializer extends com.dropbox.core.json.a {
    @Override
    public final Object d(JsonTokenReader parser) throws JsonReadException {
        JsonSourceLocation start = com.dropbox.core.json.a.b(parser);
        String accessToken = null;
        String refreshToken = null;
        String appKey = null;
        Long expiresAt = null;
        String appSecret = null;
        // Fields are read in any order until the object ends. Names not listed are skipped, so
        // extra stored fields do not fail the read.
        while (parser.currentToken == JsonTokenType.FIELD_NAME) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();

            try {
                if (fieldName.equals("access_token")) {
                    Object value = com.dropbox.core.json.a.c.e(parser, accessToken, fieldName);
                    accessToken = (String) value;
                }
                else if (fieldName.equals("expires_at")) {
                    Object value = com.dropbox.core.json.a.a_2.e(parser, expiresAt, fieldName);
                    expiresAt = (Long) value;
                }
                else if (fieldName.equals("refresh_token")) {
                    Object value = com.dropbox.core.json.a.c.e(parser, refreshToken, fieldName);
                    refreshToken = (String) value;
                }
                else if (fieldName.equals("app_key")) {
                    Object value = com.dropbox.core.json.a.c.e(parser, appKey, fieldName);
                    appKey = (String) value;
                }
                else if (fieldName.equals("app_secret")) {
                    Object value = com.dropbox.core.json.a.c.e(parser, appSecret, fieldName);
                    appSecret = (String) value;
                }
                else {
                    com.dropbox.core.json.a.g(parser);
                }
            } catch (JsonReadException e) {
                e.addFieldContext(fieldName);
                throw e;
            }
        }
        com.dropbox.core.json.a.a(parser);
        // Only access_token is required. The refresh token, app key, expiry and secret stay null
        // when absent.
        if (accessToken == null) {
            throw new JsonReadException("missing field \"access_token\"", start);
        }

        // The constructor order differs from the JSON keys: the expiry comes fourth, between the
        // app key and the secret.
        return new StoredCredential(accessToken, refreshToken, appKey, expiresAt, appSecret);
    }
}
