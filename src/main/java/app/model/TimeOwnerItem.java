/*
 * A timed item for an absence that keeps the owner UUID and the absence's start and end day ids as
 * text, with a ResetEvent as its action. Its stable id is the UUID's hash, or 0 when there is no
 * id.
 */
package app.model;

import app.event.ResetEvent;
import app.model3.Absence;
import ui.item.BaseTimedItem;

import java.util.UUID;

public final class TimeOwnerItem extends BaseTimedItem {
    public final UUID id;
    public final String startText;
    public final String endText;

    public TimeOwnerItem(UUID uuid, Absence absence, ResetEvent action) {
        super(action);
        this.id = uuid;
        this.startText = absence.startDayId.toString();
        this.endText = absence.endDayId.toString();
    }

    @Override
    public final long getStableId() {
        final UUID id = this.id;
        return (id != null) ? id.hashCode() : 0;
    }
}
