package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import app.time.Clock;

import java.util.concurrent.TimeUnit;

/**
 * A choice in the day timeline's entry-type popup (as app.timegrid.PopupClickListener does for
 * the time grid): a new entry starting at the slot and lasting an hour, but never past now, opens
 * in stop mode for type 0 and normally for type 1.
 */
public final class EntryTypeClickListener implements View.OnClickListener {
    public final DayTimelineView owner;
    public final PopupWindow popup;
    public final long startTime;
    public final byte type;

    public EntryTypeClickListener(DayTimelineView owner, PopupWindow popup, long startTime, byte type) {
        this.owner = owner;
        this.popup = popup;
        this.startTime = startTime;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        TimeEntry entry = new TimeEntry().withId(app.ui2.SpecialUuids.nilUuid).withStartTime(startTime)
                .withStopTime(Math.min(TimeUnit.HOURS.toMillis(1L) + startTime, Clock.getMillis()));
        owner.openEntry(entry, owner.selectionRect, type == 0);
    }
}
