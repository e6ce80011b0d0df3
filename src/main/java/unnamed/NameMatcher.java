/*
 * Predicate over RoomTimeEntry objects that compares ids with the activity's current timeEntry;
 * kind is stored but test never reads it.
 */
package unnamed;

import app.model3.RoomTimeEntry;

import com.sybemex.jiffy.EditTimeEntryActivity;

import java.util.function.Predicate;

/**
 * Keeps the stored entries other than the one being edited.
 */
public final class NameMatcher implements Predicate {
    public final EditTimeEntryActivity activity;
    public final byte kind;

    public NameMatcher(EditTimeEntryActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean test(Object object) {
        // The edited entry's id is read on each call, so a replaced timeEntry is seen at once.
        return !((RoomTimeEntry) object).id.equals(activity.timeEntry.id);
    }
}
