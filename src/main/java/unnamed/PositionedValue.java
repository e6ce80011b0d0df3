package unnamed;

/**
 * A value with the start and end positions where it was found; Constants.EMPTY has none (-1).
 */
public final class PositionedValue {
    public final Object value;
    public final int start;
    public final int end;

    public PositionedValue(Object value, int start, int end) {
        this.value = value;
        this.start = start;
        this.end = end;
    }
}
