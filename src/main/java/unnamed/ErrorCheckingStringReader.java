/*
 * Reads the current JSON token's text and checks it with DbxAppInfo.getTokenPartError. A non-null
 * message becomes a JsonReadException at the token's location. Otherwise the parser advances past
 * the token and the text is returned.
 */
package unnamed;

import com.dropbox.core.DbxAppInfo;
import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.json.JsonReader;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonParseException;

public final class ErrorCheckingStringReader extends JsonReader {
    @Override
    public final Object read(JsonParser parser) {
        try {
            try {
                // Keeps the JsonParseException handler valid without declared exceptions
                if (false) {
                    throw (JsonParseException) null;
                }
                String value = parser.getText();
                String result = DbxAppInfo.getTokenPartError(value);
                if (result != null) {
                    throw new JsonReadException(result, parser.getTokenLocation());
                }
                parser.nextToken();
                return value;
            } catch (JsonParseException e) {
                // Jackson parse failures are converted into JsonReadException before leaving the
                // method.
                throw JsonReadException.fromJackson(e);
            }
        } catch (Throwable thrown) {
            // Rethrows every failure unchanged through sneakyThrow, whose unchecked generic cast
            // lets checked exceptions escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
