/*
 * Span with no data, shared as one instance built on the invalid context.
 */
package trace;

public final class BlankSpan extends Span {
    public static final BlankSpan INSTANCE = new BlankSpan(SpanContext.INVALID);

    @Override
    public final String toString() {
        return "BlankSpan";
    }

    public BlankSpan(SpanContext spanContext) {
        super(spanContext);
    }
}
