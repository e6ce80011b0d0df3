package unnamed;

/**
 * A base position and the two offsets a SpanAccumulator adds to it.
 */
public class SpanSource {
    public float base;
    public float primaryOffset;
    public float secondaryOffset;
}
