package unnamed;

import android.app.TimePickerDialog;
import android.text.format.DateUtils;
import android.view.View;

import com.sybemex.jiffy.R;

import app.duration.Duration2;

/**
 * Opens the duration picker for the workday length of a WorkdayEditFragment and shows the picked
 * hours and minutes; the kind byte only tells the uses apart.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final WorkdayEditFragment fragment;
    public final byte kind;

    public DispatchingClickListener(WorkdayEditFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WorkdayEditFragment fragment = this.fragment;
        // A length, not a clock time, so the picker always runs in 24-hour mode.
        new TimePickerDialog(fragment.requireContext(), R.style.Theme_Jiffy_DurationTimePickerDialog, (picker, hours, minutes) -> {
            fragment.workHours = hours;
            fragment.workMinutes = minutes;
            fragment.lengthView.display(new Duration2(hours * DateUtils.HOUR_IN_MILLIS + minutes * DateUtils.MINUTE_IN_MILLIS), false);
        }, fragment.workHours, fragment.workMinutes, true).show();
    }
}
