package unnamed;

import com.dropbox.core.json.JsonReadException;
import com.fasterxml.jackson.core.JsonParseException;

public final class ErrorCheckingStringReader extends com.dropbox.core.json.a {
    @Override
    public final Object d(StreamParser parser) {
        try {
            try {
                // Keeps the JsonParseException handler valid without declared exceptions
                if (false) {
                    throw (JsonParseException) null;
                }
                String value = parser.getText();
                String result = JsonErrors.findError(value);
                if (result != null) {
                    throw new JsonReadException(result, parser.getLocation());
                }
                parser.nextToken();
                return value;
            } catch (JsonParseException e) {
                // Parse errors are rethrown as JsonReadException.
                throw JsonReadException.b(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable unchanged without declaring it, so checked exceptions pass through
     * d().
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
