/*
 * Base type for spans, holding the context each was made with; the constructor throws
 * NullPointerException for a null context, so context is never null.
 */
package trace;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;

public abstract class Span {
    public static final Map EMPTY_ATTRIBUTES = Collections.emptyMap();
    public final SpanContext context;

    static {
        Collections.unmodifiableSet(EnumSet.noneOf(SpanOption.class));
    }

    public Span(SpanContext spanContext) {
        if (spanContext != null) {
            this.context = spanContext;
            return;
        }
        throw new NullPointerException("context");
    }
}
