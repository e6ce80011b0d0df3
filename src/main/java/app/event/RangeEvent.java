/*
 * Action carrying a TimeRange; its only constructor always leaves parentId null.
 */
package app.event;

import app.calendar2.TimeRange;

import java.util.UUID;

public final class RangeEvent extends Action {
    public final TimeRange range;
    public final UUID parentId;

    public RangeEvent(TimeRange range) {
        this.range = range;
        this.parentId = null;
    }
}
