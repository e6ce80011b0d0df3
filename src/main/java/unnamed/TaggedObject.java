package unnamed;

import java.util.Comparator;

/**
 * Comparator chosen by kind; kind 8 orders time entries by start, earliest first.
 */
public final class TaggedObject implements Comparator {
    public final byte kind;

    public TaggedObject(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((TimeEntry) first).startTime.compareTo(((TimeEntry) second).startTime);
    }
}
