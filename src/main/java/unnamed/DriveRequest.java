/*
 * Base for Drive API requests that carry an optional JSON body and that turn failed HTTP responses
 * into GoogleJsonResponseException. The constructor builds the body from the object to send and
 * keeps that object for getJsonContent. newExceptionOnError reads the error response, taking a
 * JSON error object or string when the response is JSON and the raw text otherwise, and appends it
 * to the status message. The overriding setters only call the base setters and return this typed
 * as DriveRequest, so calls can be chained.
 */
package unnamed;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonErrorContainer;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.Drive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Pattern;

public abstract class DriveRequest extends AbstractDriveRequest {
    private final Object jsonContent;

    public DriveRequest(Drive drive, String requestMethod, String uriTemplate, Object jsonContent, Class responseClass) {
        super(drive, requestMethod, uriTemplate, createContent(drive, jsonContent), responseClass);
        this.jsonContent = jsonContent;
    }

    /**
     * A null object gives a request with no body; otherwise the body is written with the client's
     * JSON factory, and indent is "data" unless the object parser's b is empty.
     */
    private static JsonBodyWriter createContent(Drive client, Object jsonContent) {
        JsonBodyWriter content;
        if (jsonContent == null) {
            content = null;
        } else {
            content = new JsonBodyWriter(client.getJsonFactory(), jsonContent);
            content.indent = client.getObjectParser().b.isEmpty() ? null : "data";
        }
        return content;
    }

    @Override
    public DriveClient getAbstractGoogleClient() {
        return (DriveClient) super.getAbstractGoogleClient();
    }

    public Object getJsonContent() {
        return this.jsonContent;
    }

    /**
     * The status code must be non-negative, or checkState fails before anything is read.
     */
    @Override
    public GoogleJsonResponseException newExceptionOnError(HttpErrorResponse response) {
        GoogleJsonError details;
        String detailString;
        JsonFactory jsonFactory = getAbstractGoogleClient().getJsonFactory();
        int statusCode = response.statusCode;
        HttpHeaders headers = response.response.headers;
        Analytics.checkState(statusCode >= 0);
        // headers and JSON factory must not be null
        headers.getClass();
        jsonFactory.getClass();
        detailString = null;
        details = null;
        try {
            boolean isJsonError = false;
            // A body is treated as a JSON error only for a non-success status whose content type
            // matches application/json in type and subtype, ignoring case and parameters, and only
            // when content is present; "application/json" without a charset matches, while
            // "text/html" does not.
            if (!CoreUtils.isHttpSuccess(response.statusCode)) {
                String responseCharType = response.contentType;
                Pattern mediaTypePattern = MediaType.PATTERN;
                if (responseCharType != null) {
                    MediaType mediaTypeJson = new MediaType("application/json; charset=UTF-8");
                    MediaType mediaType = new MediaType(responseCharType);
                    isJsonError = mediaTypeJson.type.equalsIgnoreCase(mediaType.type)
                            && mediaTypeJson.subtype.equalsIgnoreCase(mediaType.subtype)
                            && response.getContent() != null;
                }
            }
            if (!isJsonError) {
                // Anything other than a JSON error body is taken as plain text
                InputStream inputStream = response.getContent();
                // No content stream gives an empty detail; otherwise the bytes are decoded with
                // the response's charset.
                if (inputStream == null) {
                    detailString = "";
                } else {
                    ByteArrayOutputStream stringBuilder = new ByteArrayOutputStream();
                    IOUtils.copyStream(inputStream, stringBuilder, true);
                    detailString = stringBuilder.toString(response.getCharset().name());
                }
            } else {
                JsonParser parser = null;
                boolean parseFailed = false;
                try {
                    InputStream content = response.getContent();
                    JsonFactoryImpl jsonFactoryImpl = (JsonFactoryImpl) jsonFactory;
                    parser = new JsonParser(jsonFactoryImpl, new JsonReader(new InputStreamReader(content, StandardCharsets.UTF_8)));
                    // An empty JSON body yields no first token, which leaves the detail null.
                    if ((parser.currentToken == null ? parser.nextToken() : parser.currentToken) != null) {
                        // After skipping to the "error" key, a string value becomes the detail
                        // directly, and an object is parsed into GoogleJsonError and
                        // pretty-printed; any other token leaves the detail null.
                        parser.skipToKey(Collections.singleton("error"));
                        JsonToken t = parser.currentToken;
                        if (t == JsonToken.VALUE_STRING) {
                            detailString = parser.text;
                        } else if (t == JsonToken.START_OBJECT) {
                            details = (GoogleJsonError) parser.parseAs(GoogleJsonError.class);
                            detailString = details.toPrettyString();
                        }
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                    parseFailed = true;
                } catch (Throwable th2) {
                    // For any other throwable, the parser is closed when no details were parsed,
                    // or the response is disconnected when no parser was made, and then the
                    // throwable is rethrown.
                    if (parser != null) {
                        if (details == null) {
                            parser.close();
                        }
                    } else {
                        response.disconnect();
                    }
                    throw th2;
                }
                // After a parse IOException the response is disconnected if no parser exists,
                // otherwise the parser is closed when details is still null.
                if (parseFailed) {
                    if (parser == null) {
                        response.disconnect();
                    } else if (details == null) {
                        parser.close();
                    }
                } else if (details == null) {
                    // A failed close keeps the detail that was already read
                    try {
                        parser.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
            }
        } catch (IOException readException) {
            // A read failure drops any partial detail, so the exception carries only the status
            // message.
            detailString = null;
            readException.printStackTrace();
        }
        String detailString2 = HttpResponseException.a(response).toString();
        int i = Version.VERSION_CODE;
        // The detail is appended after NewLine.SEPARATOR only when it is non-empty, so an empty
        // body adds no trailing line.
        if (detailString != null && !detailString.isEmpty()) {
            detailString2 = detailString2 + NewLine.SEPARATOR + detailString;
        }
        return new GoogleJsonResponseException(detailString2);
    }

    /**
     * Batch responses decode their errors as GoogleJsonErrorContainer.
     */
    public final void queue(BatchRequest batchRequest, BatchCallback callback) {
        queue(batchRequest, GoogleJsonErrorContainer.class, callback);
    }

    @Override
    public DriveRequest set(String parameterName, Object value) {
        super.set(parameterName, value);
        return this;
    }

    @Override
    public DriveRequest setDisableGZipContent(boolean disableGZipContent) {
        super.setDisableGZipContent(disableGZipContent);
        return this;
    }

    @Override
    public DriveRequest setRequestHeaders(HttpHeaders headers) {
        super.setRequestHeaders(headers);
        return this;
    }
}
