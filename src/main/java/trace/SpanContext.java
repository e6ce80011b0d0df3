/*
 * Trace context made only of the invalid trace id, invalid span id and default trace options, with
 * INVALID as its shared instance. Because equals, hashCode and toString read those constants
 * rather than instance fields, any two SpanContext objects compare equal and hash the same.
 */
package trace;

import java.util.Arrays;

public final class SpanContext {
    public static final SpanContext INVALID;

    static {
        // TracestateDefaults' constructor only checks its argument for null; the object is not
        // kept.
        new TracestateDefaults(TracestateDefaults.EMPTY);
        INVALID = new SpanContext();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SpanContext)) {
            return false;
        }
        ((SpanContext) obj).getClass();
        if (TraceId.INVALID.equals(TraceId.INVALID) && SpanId.INVALID.equals(SpanId.INVALID) && TraceOptions.DEFAULT.equals(TraceOptions.DEFAULT)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{TraceId.INVALID, SpanId.INVALID, TraceOptions.DEFAULT});
    }

    @Override
    public final String toString() {
        return "SpanContext{traceId=" + TraceId.INVALID + ", spanId=" + SpanId.INVALID + ", traceOptions=" + TraceOptions.DEFAULT + "}";
    }
}
