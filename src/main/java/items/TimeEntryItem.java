package items;

import app.calendar2.TimeRange;
import app.model3.RoomTimeEntry;
import app.util2.ProjectPath;

/**
 * Agenda card of one time entry shown within the day range, with the path of its owner.
 */
public final class TimeEntryItem {
    public final TimeRange range;
    public final RoomTimeEntry entry;
    public final ProjectPath path;

    public TimeEntryItem(TimeRange range, RoomTimeEntry entry, ProjectPath path) {
        this.range = range;
        this.entry = entry;
        this.path = path;
    }
}
