package app.ui2;

import java.util.Comparator;

import app.daterange.DateRange;
import app.model3.RoomTimeEntry;
import kotlin.Pair;

/**
 * The orders of the summary's lists, chosen by kind: 5 (usage, project) pairs by usage, largest
 * first; 6 entries by start time; 19 periods by their start.
 */
public final class SummaryComparator implements Comparator {
    public final int kind;

    public SummaryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 5:
                return Long.compare(((Number) ((Pair) second).getFirst()).longValue(), ((Number) ((Pair) first).getFirst()).longValue());
            case 6:
                return ((RoomTimeEntry) first).startTime.compareTo(((RoomTimeEntry) second).startTime);
            default:
                return ((DateRange) first).start.compareTo(((DateRange) second).start);
        }
    }
}
