/*
 * Predicate over time entries or projects, with kind choosing the test and payload supplying the
 * value it compares against.
 */
package app.ui2;

import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.util2.EntryLoader;
import com.sybemex.jiffy.EditTimeEntryActivity;
import stats.UsageStats;

import java.util.function.Predicate;

public final class EntryFilter implements Predicate {
    public final int kind;
    public final Object payload;

    public EntryFilter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final boolean test(Object arg0) {
        // Kind 0 keeps every entry except the one being edited. Kind 1 keeps only the entry whose
        // id equals the loader's range id. Kind 2 keeps entries whose owner is in the stats' owner
        // set. Any other kind matches projects whose name equals the payload string, ignoring
        // case.
        switch (kind) {
            case 0:
            {
                EditTimeEntryActivity payload = (EditTimeEntryActivity)this.payload;
                RoomTimeEntry entry = (RoomTimeEntry)arg0;
                return !entry.id.equals(payload.timeEntry.id);
            }
            case 1:
            {
                EntryLoader payload = (EntryLoader)this.payload;
                RoomTimeEntry entry = (RoomTimeEntry)arg0;
                int index = EntryLoader.DEFAULT_VALUE;
                return entry.id.equals(payload.range.id);
            }
            case 2:
                return ((UsageStats)payload).ownerIds.contains(((RoomTimeEntry)arg0).ownerId);
            default:
                return ((Project)arg0).name.equalsIgnoreCase((String)payload);
        }
    }
}
