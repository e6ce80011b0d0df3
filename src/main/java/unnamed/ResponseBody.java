package unnamed;

import java.io.Closeable;

public abstract class ResponseBody implements Closeable {
    public ResponseHolder l;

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
