/*
 * Handles taps on the edit-time-entry screen, one instance per control chosen by the type code.
 * Type 0 opens a date picker for the entry's start date. Type 1 opens a time picker for its start
 * time, and any other type opens one for its stop time. The time pickers run as a separate
 * activity, started for result with request code 2. Each is configured by a StartTimerRequest
 * written into the intent.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import com.sybemex.jiffy.EditTimeEntryActivity;
import com.sybemex.jiffy.JiffyTimePickerDialog;

import java.time.ZonedDateTime;

import app.args.StartTimerRequest;
import app.time.Clock;
import app.model3.RoomTimeEntry;

public final class TimeEntryClickListener implements View.OnClickListener {
    public final int type;
    public final EditTimeEntryActivity activity;

    public TimeEntryClickListener(EditTimeEntryActivity editTimeEntryActivity, int i) {
        this.type = i;
        this.activity = editTimeEntryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditTimeEntryActivity activity = this.activity;
        switch (this.type) {
            case 0:
                ZonedDateTime zonedDateTime = activity.timeEntry.startTime.toZonedDateTime();
                int year = zonedDateTime.getYear();
                // ZonedDateTime months run from 1 to 12, while DatePickerDialog expects 0 to 11,
                // so March (3) becomes 2.
                int monthValue = zonedDateTime.getMonthValue() - 1;
                int dayOfMonth = zonedDateTime.getDayOfMonth();
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new EntryDatePickerListener(activity), year, monthValue, dayOfMonth);
                // Caps selectable dates at the current clock time, so no later date can be picked.
                datePickerDialog.getDatePicker().setMaxDate(Clock.getMillis());
                datePickerDialog.show();
                return;
            case 1:
                // Built from the current time and the entry's start time. It passes true as the
                // third argument and false where the stop-time request passes
                // activity.runningAllowed.
                StartTimerRequest timerRequest = new StartTimerRequest(Clock.getMillis(), activity.timeEntry.startTime.toCalendar(), true, activity.project, activity.timeEntry, false, null);
                Intent intent = new Intent(activity, JiffyTimePickerDialog.class);
                timerRequest.putBundleInto(intent);
                // Both time pickers use request code 2, so the code alone does not tell which one
                // returned.
                activity.startActivityForResult(intent, 2);
                return;
            default:
                // The shown time comes from RoomTimeEntry.stopTimeOrNow, and the activity's
                // runningAllowed flag is forwarded.
                StartTimerRequest timerRequest2 = new StartTimerRequest(Clock.getMillis(), RoomTimeEntry.stopTimeOrNow(activity.timeEntry).toCalendar(), false, activity.project, activity.timeEntry, activity.runningAllowed, null);
                Intent intent2 = new Intent(activity, JiffyTimePickerDialog.class);
                timerRequest2.putBundleInto(intent2);
                activity.startActivityForResult(intent2, 2);
                return;
        }
    }
}
