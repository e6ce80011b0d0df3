/*
 * Handles a date picked for a time entry being edited in EditTimeEntryActivity. It moves the
 * entry's start and stop onto the picked date and keeps their times of day and the day gap between
 * them. It then asks the activity to refresh.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.sybemex.jiffy.EditTimeEntryActivity;

import java.util.Calendar;

import app.jiffy.util.JiffyUtils;
import app.model3.RoomTimeEntry;
import app.time.Clock;

public final class EntryDatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final EditTimeEntryActivity activity;

    public EntryDatePickerListener(final EditTimeEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(final DatePicker view, final int year, final int month, final int day) {
        // Moves start and stop to the picked date while keeping the number of days between them
        final int daysBetween = JiffyUtils.daysBetween(activity.timeEntry.startTime.toZonedDateTime(), activity.timeEntry.stopTimeOrUnset().toZonedDateTime());

        final Calendar cal = Clock.newCalendar();
        cal.setTimeInMillis(activity.timeEntry.startTime.instant.toEpochMilli());
        cal.set(Calendar.YEAR, year);
        // DatePicker months are zero-based, matching Calendar.MONTH, so the value passes through
        // unchanged. Hour and minute stay as they were.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        activity.timeEntry = activity.timeEntry.withStartMillis(cal.getTimeInMillis());

        // Reads the stop from the entry already holding the new start. Example: a 22:00–02:00
        // entry spanning one day, moved to the 10th, ends at 22:00 on the 10th and 02:00 on the
        // 11th, provided daysBetween gave 1.
        cal.setTimeInMillis(RoomTimeEntry.stopTimeOrNow(activity.timeEntry).instant.toEpochMilli());
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.add(Calendar.DAY_OF_MONTH, daysBetween);
        activity.timeEntry = activity.timeEntry.withStopMillis(cal.getTimeInMillis());

        // updateStartTime also refreshes the stop, the duration bar and the warnings.
        activity.updateStartTime();
    }
}
