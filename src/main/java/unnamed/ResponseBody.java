/*
 * Base for response bodies whose close quietly closes source. In this base, source always throws
 * IllegalStateException, so a subclass must override it before reading data or calling close.
 */
package unnamed;

import java.io.Closeable;
import java.io.Reader;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {
    public Reader l;

    @Override
    public void close() {
        Util.closeQuietly(this.source());
    }

    public abstract long contentLength();

    public abstract MediaType contentType();

    public BufferedSource source() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }

}
