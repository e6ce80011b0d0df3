/*
 * Opens a time picker dialog for the onboarding work-time step, with the variant choosing which
 * value is edited. Variant 0 presets the dialog from the work-hours duration in 24-hour mode and
 * reports back through TimeSetListener variant 1; every other variant presets from the
 * start-of-day calendar, follows AsyncRunner's 24-hour setting and reports through TimeSetListener
 * variant 0.
 */
package app.analytics;

import android.app.TimePickerDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sybemex.jiffy.onboarding.OnboardingWorkTime;

import java.util.concurrent.TimeUnit;

import async.AsyncRunner;
import app.sort.Checks;
import app.util2.TimeOffset;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int variant;
    public final OnboardingWorkTime fragment;

    public TimePickerClickListener(OnboardingWorkTime onboardingWorkTime, int variant) {
        this.variant = variant;
        this.fragment = onboardingWorkTime;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        OnboardingWorkTime onboardingWorkTime = this.fragment;
        switch (variant) {
            case 0:
                int def = OnboardingWorkTime.INITIAL_STEP;
                TimeOffset timeOffset = onboardingWorkTime.getOnboardingState().workHours;
                ld.j_2.j(timeOffset, "duration");
                FragmentActivity activity = onboardingWorkTime.requireActivity();
                TimeSetListener timeSetListener = new TimeSetListener(onboardingWorkTime, 1);
                int minutes = 0;
                // Hours depend on Checks.compare(3, 3): negative gives 0, positive wraps whole
                // hours modulo 24, zero keeps whole hours; for 8h30m (30,600,000 ms) both
                // non-negative cases give 8.
                int hours = Checks.compare(3, 3) < 0 ? 0 : Checks.compare(3, 3) > 0 ? ((int) TimeUnit.MILLISECONDS.toHours(timeOffset.millis)) % 24 : (int) TimeUnit.MILLISECONDS.toHours(timeOffset.millis);
                // Minutes stay 0 unless Checks.compare(3, 2) is non-negative; for 8h30m a positive
                // result gives 510 % 60 = 30, while zero would give the full 510.
                if (Checks.compare(3, 2) >= 0) {
                    minutes = Checks.compare(3, 2) > 0 ? ((int) TimeUnit.MILLISECONDS.toMinutes(timeOffset.millis)) % 60 : (int) TimeUnit.MILLISECONDS.toMinutes(timeOffset.millis);
                }
                new TimePickerDialog(activity, timeSetListener, hours, minutes, true).show();
                return;
            default:
                int def2 = OnboardingWorkTime.INITIAL_STEP;
                onboardingWorkTime.getClass();
                FragmentActivity activity2 = onboardingWorkTime.requireActivity();
                TimeSetListener timeSetListener2 = new TimeSetListener(onboardingWorkTime, 0);
                // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, the same fields
                // TimeSetListener variant 0 writes.
                int hour = onboardingWorkTime.getOnboardingState().startOfDay.get(11);
                int minute = onboardingWorkTime.getOnboardingState().startOfDay.get(12);
                boolean is24Hour = AsyncRunner.is24Hour;
                new TimePickerDialog(activity2, timeSetListener2, hour, minute, is24Hour).show();
                return;
        }
    }
}
