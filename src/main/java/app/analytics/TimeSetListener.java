/*
 * Receives the time picked in a dialog and stores it on the fragment given at construction, with
 * the variant choosing the target and meaning. Variant 0 sets the start-of-day hour and minute and
 * shows them in the device's time format; variant 1 stores the pick as the work-hours duration and
 * shows it; any other variant writes hours and minutes into a ProjectDurationPicker. The
 * fragment's type must match the variant, or the cast throws ClassCastException.
 */
package app.analytics;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import com.sybemex.jiffy.onboarding.OnboardingWorkTime;

import app.binding.WorkTimeBinding;
import app.duration.Duration2;
import app.model2.FixedElapsedTime;
import app.projectpage.ProjectDurationPicker;
import app.ui2.AnalyticsFragment;
import app.util2.TimeOffset;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final int variant;
    public final AnalyticsFragment target;

    public TimeSetListener(AnalyticsFragment analyticsFragment, int variant) {
        this.variant = variant;
        this.target = analyticsFragment;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        int variant = this.variant;
        AnalyticsFragment analyticsFragment = this.target;
        switch (variant) {
            case 0:
                OnboardingWorkTime onboardingWorkTime = (OnboardingWorkTime) analyticsFragment;
                int def = OnboardingWorkTime.INITIAL_STEP;
                // Hour and minute are both set before formatting, so the title shows the whole new
                // time.
                onboardingWorkTime.getOnboardingState().startOfDay.set(Calendar.HOUR_OF_DAY, hourOfDay);
                onboardingWorkTime.getOnboardingState().startOfDay.set(Calendar.MINUTE, minute);
                ((WorkTimeBinding) onboardingWorkTime.binding).titleView.setText(DateFormat.getTimeFormat(onboardingWorkTime.requireActivity()).format(onboardingWorkTime.getOnboardingState().startOfDay.getTime()));
                return;
            case 1:
                OnboardingWorkTime onboardingWorkTime2 = (OnboardingWorkTime) analyticsFragment;
                int def2 = OnboardingWorkTime.INITIAL_STEP;
                OnboardingViewModel onboardingState = onboardingWorkTime2.getOnboardingState();
                // The picked hour and minute are kept as a TimeOffset rather than a clock time,
                // and its millis drive the shown duration.
                TimeOffset timeOffset = new TimeOffset(hourOfDay, minute, 0);
                onboardingState.getClass();
                onboardingState.workHours = timeOffset;
                ((WorkTimeBinding) onboardingWorkTime2.binding).durationView.setDuration(new FixedElapsedTime(onboardingWorkTime2.getOnboardingState().workHours.millis));
                return;
            default:
                ProjectDurationPicker picker = (ProjectDurationPicker) analyticsFragment;
                picker.hours = hourOfDay;
                picker.minutes = minute;
                // Total milliseconds: 1:30 gives 30 * 60000 + 1 * 3600000 = 5,400,000; the long
                // literals keep the sum in long arithmetic.
                picker.durationInput.showDuration(new Duration2(minute * 60000L + hourOfDay * 3600000L), false);
                return;
        }
    }
}
