package checks;

/** Bounds checks of array ranges. */
public final class RangeChecks {
    private RangeChecks() {
    }

    /** Throws unless 0 <= from <= to <= size. */
    public static void checkBounds(int size, int from, int to) {
        if (from < 0 || to > size || from > to) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " from=" + from + " to=" + to);
        }
    }

    /** Throws unless the end index lies within the size. */
    public static void checkEndIndex(int endIndex, int size) {
        if (endIndex > size) {
            throw new IndexOutOfBoundsException("endIndex (" + endIndex + ") is greater than size (" + size + ").");
        }
    }
}
