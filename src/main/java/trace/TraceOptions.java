/*
 * Wraps one byte of trace flags; equality and hashing use that byte, and toString reports only the
 * sampled flag in the lowest bit.
 */
package trace;

import java.util.Arrays;

public final class TraceOptions {
    public static final TraceOptions DEFAULT = new TraceOptions((byte) 0);
    public final byte options;

    public TraceOptions(byte b) {
        this.options = b;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TraceOptions)) {
            return false;
        }
        if (this.options != ((TraceOptions) obj).options) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of a single byte is 31 + b, so DEFAULT hashes to 31.
        return Arrays.hashCode(new byte[]{this.options});
    }

    @Override
    public final String toString() {
        boolean sampled;
        StringBuilder sb = new StringBuilder("TraceOptions{sampled=");
        // Lowest bit only: options 3 gives 3 & 1 = 1, sampled; options 2 gives 0, not sampled.
        if ((this.options & 1) != 0) {
            sampled = true;
        } else {
            sampled = false;
        }
        sb.append(sampled);
        sb.append("}");
        return sb.toString();
    }
}
