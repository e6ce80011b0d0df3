/*
 * Resolves an edit against the stored copy of a time entry. apply receives the stored entry and
 * reads the activity's current timeEntry at call time. It orders the two by lastChanged and asks
 * DurationFormatter.computeOverlap to classify them against lockTime. Each of the five Overlaps
 * ordinals maps to a MergeResult that puts the older entry into one of three list slots, or into
 * none.
 */
package app.ui2;

import com.sybemex.jiffy.EditTimeEntryActivity;
import com.sybemex.jiffy.utils.Overlaps;

import app.format.DurationFormatter;
import app.merge.MergeResult;
import app.model3.RoomTimeEntry;
import core.util.Preconditions;

import java.time.ZonedDateTime;
import java.util.function.Function;

import kotlin.NoWhenBranchMatchedException;

public final class OverlapResolver implements Function {

    public final EditTimeEntryActivity activity;

    public final ZonedDateTime lockTime;

    public OverlapResolver(EditTimeEntryActivity activity, ZonedDateTime lockTime) {
        this.activity = activity;
        this.lockTime = lockTime;
    }

    @Override
    public final Object apply(Object obj) {
        RoomTimeEntry latest = (RoomTimeEntry) obj;
        RoomTimeEntry earlier = this.activity.timeEntry;
        Preconditions.checkNotNullParameter(earlier, "incoming");
        Preconditions.checkNotNullParameter(latest, "stored");
        ZonedDateTime lockTime = this.lockTime;
        Preconditions.checkNotNullParameter(lockTime, "lockTime");
        // Order the pair by their last change
        if (latest.lastChanged.compareTo(earlier.lastChanged) <= 0) {
            RoomTimeEntry swap = earlier;
            earlier = latest;
            latest = swap;
        }
        Overlaps overlaps = DurationFormatter.computeOverlap(latest, earlier, lockTime);
        switch (overlaps.ordinal()) {
            case 0:
            case 1:
                return new MergeResult(null, Preconditions.mutableListOf(new RoomTimeEntry[]{earlier}), null, 13);
            case 2:
                return new MergeResult(Preconditions.mutableListOf(new RoomTimeEntry[]{earlier}), null, null, 14);
            case 3:
                return new MergeResult(null, null, Preconditions.mutableListOf(new RoomTimeEntry[]{earlier}), 11);
            case 4:
                // Neither entry is carried in this result.
                return new MergeResult(null, null, null, 15);
            default:
                // Thrown for any ordinal above 4.
                throw new NoWhenBranchMatchedException();
        }
    }
}
