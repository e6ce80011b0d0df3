package unnamed;

/**
 * A piece of text; ConcatIterator hands out numbers and strings as segments.
 */
public final class StringSegment {
    public final String text;

    public StringSegment(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return this.text;
    }
}
