package app.ui2;

import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import core.types.Pair2;
import trace.ClickableBindings;

import java.util.Comparator;

/**
 * Every variant except the default compares obj2 against obj, which sorts descending. The default
 * sorts RoomTimeEntry by startTime ascending.
 */
public final class SortComparator implements Comparator {

    public final int variant;

    public SortComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 1:
                return ClickableBindings.compareValues(((Project) obj2).lastUpdated, ((Project) obj).lastUpdated);
            case 2:
                // Reads lastStart from ((count, lastStart), ownerId), so the latest start comes
                // first.
                return ClickableBindings.compareValues((RoomJiffyTime) ((Pair2) ((Pair2) obj2).first).second,
                        (RoomJiffyTime) ((Pair2) ((Pair2) obj).first).second);
            case 3:
                // Reads count from the same pair shape, so the highest count comes first.
                return ClickableBindings.compareValues((Integer) ((Pair2) ((Pair2) obj2).first).first,
                        (Integer) ((Pair2) ((Pair2) obj).first).first);
            case 4:
                return ClickableBindings.compareValues((RoomJiffyTime) obj2, (RoomJiffyTime) obj);
            case 5:
                return ClickableBindings.compareValues((Long) ((Pair2) obj2).first, (Long) ((Pair2) obj).first);
            default:
                return ClickableBindings.compareValues(((RoomTimeEntry) obj).startTime, ((RoomTimeEntry) obj2).startTime);
        }
    }
}
