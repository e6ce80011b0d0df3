package items;

import app.calendar2.TimeRange;
import app.model3.RoomTimeEntry;

/**
 * Agenda card of a pause between two time entries of the day range.
 */
public final class PauseItem extends ui.item.BaseItem {
    public final TimeRange range;
    public final RoomTimeEntry entry;

    public PauseItem(TimeRange range, RoomTimeEntry entry) {
        this.range = range;
        this.entry = entry;
    }
}
