/*
 * Receives a chosen stop time and time zone. A time after the current moment gets a toast and
 * nothing else; otherwise the time entry is given that stop time and saved through the repository
 * from ServiceLocator.
 */
package unnamed;

import app.time.Clock;

import app.data.query.TimeEntryRepository;
import app.model3.RoomTimeEntry;
import androidx.fragment.app.FragmentActivity;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.Toast;

import java.io.Serializable;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.TimeZone;

public final class ZonedTimeReceiver extends ResultReceiver {
    public final EventRouter host;
    public final RoomTimeEntry zonedTime;

    public ZonedTimeReceiver(EventRouter host, RoomTimeEntry timeEntry) {
        // With no Handler, onReceiveResult runs on whichever thread sends the result.
        super(null);
        this.host = host;
        this.zonedTime = timeEntry;
    }

    @Override
    public final void onReceiveResult(int i, Bundle bundle) {
        // Both getClass calls act as null checks, so a missing bundle or zone throws a
        // NullPointerException.
        bundle.getClass();
        long selectedTime = bundle.getLong("selectedTime");
        Serializable serializable = bundle.getSerializable("selectedZone");
        serializable.getClass();
        TimeZone selectedZone = (TimeZone) serializable;
        Calendar now = Clock.newCalendar();
        Calendar selectedCal = Calendar.getInstance(selectedZone);
        selectedCal.setTimeInMillis(selectedTime);
        // Calendar.after compares epoch milliseconds, so the selected zone does not affect this
        // check.
        if (selectedCal.after(now)) {
            FragmentActivity mainActivity = (FragmentActivity) this.host.target;
            String text = "Time was in the future, continue running";
            Toast.makeText(mainActivity, text, 1).show();
            return;
        }
        Instant instant = Instant.ofEpochMilli(selectedTime);
        ZoneId zoneId = ZoneId.of(selectedZone.getID());
        // The zone ID comes from the TimeZone, so an ID that java.time does not recognise makes
        // ZoneId.of throw.
        RoomTimeEntry newZonedTime = this.zonedTime.withStopTime(instant, zoneId);

        ServiceLocator locator = ServiceLocator.INSTANCE;
        TimeEntryRepository controller = ServiceLocator.timeController();
        controller.saveEntry(newZonedTime);
    }
}
