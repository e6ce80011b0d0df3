/*
 * Builds an application/x-www-form-urlencoded request body from parallel lists of name and value
 * strings, written as-is as name=value pairs joined by ampersands. contentLength and writeTo share
 * one writer: the first encodes into a scratch buffer only to count the bytes, while the second
 * writes into the sink.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

public final class FormBody extends RequestBody {
    public final List encodedNames;
    public final List encodedValues;
    public static final MediaType CONTENT_TYPE;

    static {
        CONTENT_TYPE = MediaType.get("application/x-www-form-urlencoded");
    }

    public FormBody(ArrayList encodedNames, ArrayList encodedValues) {
        this.encodedNames = Util.toImmutableList(encodedNames);
        this.encodedValues = Util.toImmutableList(encodedValues);
    }

    @Override
    public final MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public final long contentLength() {
        return writeBody(null, true);
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) {
        writeBody(bufferedSink, false);
    }

    // Writes the encoded pairs to the sink, or only counts their bytes when countBytes is set.
    public final long writeBody(BufferedSink bufferedSink, boolean countBytes) {
        Buffer buffer;
        if (countBytes) {
            buffer = new Buffer();
        } else {
            // Writing to a null sink throws NullPointerException here.
            bufferedSink.getClass();
            buffer = bufferedSink.buffer();
        }
        List names = this.encodedNames;
        int size = names.size();
        // Each name needs a value at the same index. Example: names [a, b] and values [1, 2] give
        // a=1&b=2, so contentLength is 7.
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.writeByte(38);
            }
            buffer.writeUtf8((String) names.get(i));
            buffer.writeByte(61);
            buffer.writeUtf8((String) this.encodedValues.get(i));
        }
        // A real write returns 0; only counting reports a size.
        if (!countBytes) {
            return 0;
        }
        long byteCount = buffer.size();
        buffer.clear();
        return byteCount;
    }
}
