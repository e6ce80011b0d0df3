/*
 * Counts the bytes written to it without storing them, keeping the running total in count. The
 * mode decides which array writes check their bounds. Single-byte writes always add one.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteCountingOutputStream extends OutputStream {
    public long count;
    public final byte mode;

    public ByteCountingOutputStream(byte mode) {
        this.mode = mode;
    }

    @Override
    public void write(byte[] buffer, int offset, int len) {
        switch (mode) {
            case 0:
                // this mode counts without checking the bounds
                count += len;
                return;
            default:
                // The final test catches int overflow: offset 10 with len Integer.MAX_VALUE wraps
                // negative, which passes the upper-bound test, so only this check rejects it.
                if ((offset >= 0) && (offset <= buffer.length) && (len >= 0) &&
                        ((offset + len) <= buffer.length) && ((offset + len) >= 0)) {
                    count += len;
                } else {
                    throw new IndexOutOfBoundsException();
                }
        }
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        switch (mode) {
            case 1:
                count += buffer.length;
                return;
            // OutputStream.write(byte[]) calls write(buffer, 0, buffer.length), so count still
            // grows through the three-argument path under that mode's bounds rules.
            default:
                super.write(buffer);
        }
    }

    @Override
    public void write(int oneByte) {
        count++;
    }
}
