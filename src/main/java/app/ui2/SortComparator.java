/*
 * Comparator whose variant, fixed at construction, picks the compared value. Variants 1 to 5
 * compare the second argument against the first, so they sort descending. They compare, in turn,
 * Project.lastUpdated, the time inside Pair(Pair(count, time), id), the count in that same shape,
 * plain RoomJiffyTime values, and the Long first element of a Pair. Any other variant sorts
 * RoomTimeEntry by startTime ascending. ComparisonsKt.compareValues orders null below any value.
 */
package app.ui2;

import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SortComparator implements Comparator {

    public final int variant;

    public SortComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 1:
                return ComparisonsKt.compareValues(((Project) obj2).lastUpdated, ((Project) obj).lastUpdated);
            case 2:
                return ComparisonsKt.compareValues((RoomJiffyTime) ((Pair) ((Pair) obj2).getFirst()).getSecond(),
                        (RoomJiffyTime) ((Pair) ((Pair) obj).getFirst()).getSecond());
            case 3:
                return ComparisonsKt.compareValues((Integer) ((Pair) ((Pair) obj2).getFirst()).getFirst(),
                        (Integer) ((Pair) ((Pair) obj).getFirst()).getFirst());
            case 4:
                return ComparisonsKt.compareValues((RoomJiffyTime) obj2, (RoomJiffyTime) obj);
            case 5:
                return ComparisonsKt.compareValues((Long) ((Pair) obj2).getFirst(), (Long) ((Pair) obj).getFirst());
            default:
                return ComparisonsKt.compareValues(((RoomTimeEntry) obj).startTime, ((RoomTimeEntry) obj2).startTime);
        }
    }
}
