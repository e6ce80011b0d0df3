/*
 * Span identifier with no per-instance state: every SpanId equals every other, compareTo returns
 * 0, the hash is 0, and toString prints sixteen hex digits for eight zero bytes.
 */
package trace;

public final class SpanId implements Comparable {
    public static final SpanId INVALID = new SpanId();

    @Override
    public final int compareTo(Object obj) {
        ((SpanId) obj).getClass();
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SpanId)) {
            return false;
        }
        ((SpanId) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return (int) 0;
    }

    @Override
    public final String toString() {
        char[] cArr = new char[16];
        HexCodec.writeZeroBytes(cArr, 0);
        return "SpanId{spanId=" + new String(cArr) + "}";
    }
}
