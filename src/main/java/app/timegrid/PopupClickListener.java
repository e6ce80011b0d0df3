/*
 * Click handler on a popup: it dismisses the popup and asks the TimeGridView to open a new entry
 * with the null id, starting at startTime. The stop time is one hour later, or the current time if
 * that is earlier.
 */
package app.timegrid;

import android.view.View;
import android.widget.PopupWindow;

import app.time.Clock;
import app.model3.RoomTimeEntry;
import com.sybemex.jiffy.mediate.JUID;

import java.util.concurrent.TimeUnit;

public final class PopupClickListener implements View.OnClickListener {

    public final PopupWindow popup;
    public final TimeGridView owner;
    public final long startTime;
    public final int mode;

    /**
     * flag 0 passes true as openEntry's last argument, and any other flag passes false.
     */
    public PopupClickListener(TimeGridView owner, PopupWindow popup, long time, int flag) {
        mode = flag;
        this.owner = owner;
        this.popup = popup;
        startTime = time;
    }

    @Override
    public final void onClick(View v) {
        // Both branches build the same entry and differ only in the flag passed to openEntry.
        switch (mode) {
            case 0:
                popup.dismiss();
                // With a start of 10:00 and a current time of 10:20, stop is 10:20; if startTime
                // is after now, stop is now and comes before start.
                owner.openEntry(new RoomTimeEntry().withId(JUID.nullUUID).withStartMillis(startTime)
                                .withStopMillis(Math.min(TimeUnit.HOURS.toMillis(1L) + startTime, Clock.getMillis())),
                        owner.selectionRect, true);
                return;
            default:
                popup.dismiss();
                owner.openEntry(new RoomTimeEntry().withId(JUID.nullUUID).withStartMillis(startTime)
                                .withStopMillis(Math.min(TimeUnit.HOURS.toMillis(1L) + startTime, Clock.getMillis())),
                        owner.selectionRect, false);
        }
    }
}
