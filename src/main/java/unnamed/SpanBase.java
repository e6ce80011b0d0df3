package unnamed;

/**
 * Measures a span of its source.
 */
public abstract class SpanBase {
    public final SpanSource spanSource;

    public SpanBase(SpanSource spanSource) {
        this.spanSource = spanSource;
    }

    public abstract float measure();
}
