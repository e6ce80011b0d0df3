package trace;

import app.registry.Preconditions;

/**
 * Trace identifier with no per-instance state: every TraceId equals every other, compareTo returns
 * 0, and toString prints thirty-two hex digits for sixteen zero bytes.
 */
public final class TraceId implements Comparable {
    public static final TraceId INVALID = new TraceId();

    @Override
    public final int compareTo(Object obj) {
        ((TraceId) obj).getClass();
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TraceId)) {
            return false;
        }
        ((TraceId) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        long j = 0;
        // Hash of a zero long folded twice: (0 + 31) * 31 + 0 = 961 for every instance.
        return ((((int) (j ^ (j >>> 32))) + 31) * 31) + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TraceId{traceId=");
        char[] cArr = new char[32];
        HexCodec.writeZeroBytes(cArr, 0);
        // The second half starts at 16 because each byte takes two characters.
        HexCodec.writeZeroBytes(cArr, 16);
        return Preconditions.concat(sb, new String(cArr), "}");
    }
}
