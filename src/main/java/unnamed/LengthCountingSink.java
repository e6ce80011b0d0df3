package unnamed;

import java.io.OutputStream;

/**
 * An output stream that drops what is written to it and only counts the bytes
 * (AbstractPayload measures its length with it).
 */
public final class LengthCountingSink extends OutputStream {

    public long count;

    /** Kind 0, the only one made, is the counting sink. */
    public LengthCountingSink(byte kind) {
    }

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        count += len;
    }
}
