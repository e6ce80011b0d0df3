package unnamed;

import com.dropbox.core.json.JsonReadException;

public final class OAuthErrorReader extends com.dropbox.core.json.a {

    @Override
    public final Object d(JsonParser p) throws JsonReadException {
        String identifier = null;
        JsonLocation start = com.dropbox.core.json.a.b(p);
        String memberId = null;
        // Each field name advances to its value before that value is read.
        while (p.currentToken == JsonTokenType.FIELD_NAME) {
            String string = p.getCurrentName();
            p.nextToken();

            try {
                if (string.equals("error")) {
                    memberId = (String) com.dropbox.core.json.a.c.e(p, memberId, string);
                    continue;
                }

                if (string.equals("error_description")) {
                    identifier = (String) com.dropbox.core.json.a.c.e(p, identifier, string);
                    continue;
                }

                com.dropbox.core.json.a.g(p);
            } catch (JsonReadException e) {
                // Tags the exception with the field being read, then rethrows it.
                e.a(string);
                throw e;
            }
        }

        com.dropbox.core.json.a.a(p);

        // A missing "error" throws, reporting where the object started.
        if (memberId == null) {
            throw new JsonReadException("missing field \"error\"", start);
        } else {
            return new OAuthError(memberId, identifier);
        }
    }

}
