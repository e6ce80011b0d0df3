package unnamed;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import app.args.StartTimerRequest;
import app.model3.RoomTimeEntry;

import com.sybemex.jiffy.EditTimeEntryActivity;
import com.sybemex.jiffy.JiffyTimePickerDialog;

import java.util.Calendar;

/**
 * The edit screen's date and time buttons: kind 0 picks the start date, kind 1 the start time and
 * kind 2 the end time. The times come back to the activity as result 2.
 */
public final class EditTimeClickListener implements View.OnClickListener {
    public final EditTimeEntryActivity activity;
    public final byte kind;

    public EditTimeClickListener(EditTimeEntryActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RoomTimeEntry entry = activity.timeEntry;
        if (kind == 0) {
            Calendar start = entry.startTime.toCalendar();
            // Only the date changes; the start keeps its time of day.
            new DatePickerDialog(activity, (picker, year, month, day) -> {
                Calendar picked = entry.startTime.toCalendar();
                picked.set(year, month, day);
                activity.timeEntry = activity.timeEntry.withStartMillis(picked.getTimeInMillis());
                activity.updateStartTime();
            }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
            return;
        }
        boolean isStart = kind == 1;
        Calendar time = isStart ? entry.startTime.toCalendar() : RoomTimeEntry.stopTimeOrNow(entry).toCalendar();
        StartTimerRequest request = new StartTimerRequest(app.time.Clock.getMillis(), time, isStart, activity.project,
                entry, !isStart && activity.runningAllowed, null);
        Intent intent = new Intent(activity, JiffyTimePickerDialog.class);
        request.putBundleInto(intent);
        activity.startActivityForResult(intent, 2);
    }
}
