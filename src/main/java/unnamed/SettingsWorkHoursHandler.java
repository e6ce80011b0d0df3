/*
 * Single callback type whose mode byte chooses an action on the work-hours settings screen. Mode 0
 * starts an activity for the clicked target's class. Modes 1 and 2 open time pickers preset to the
 * stored start and end of day. Any other mode opens a duration picker. Stored values come from
 * ServiceLocator.getSettings(), and each picker's listener receives the clicked item and the
 * activity.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.Intent;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsWorkHoursActivity;

import java.util.concurrent.TimeUnit;

import app.duration.Duration2;
import app.ui2.NavigationTarget;
import app.ui2.StartOfDayTimeSetListener;
import app.ui2.TypedCacheKey;
import app.ui2.ViewTypeKey;
import app.ui2.ViewTypeKeyAlt;
import app.ui2.WorkHoursTimeSetListener;
import app.util2.TimeOfDay;
import async.AsyncRunner;

public final class SettingsWorkHoursHandler implements ResultCallback {
    public final SettingsWorkHoursActivity activity;
    public final byte mode;

    public SettingsWorkHoursHandler(SettingsWorkHoursActivity settingsWorkHoursActivity, byte b) {
        this.mode = b;
        this.activity = settingsWorkHoursActivity;
    }

    @Override // unnamed.ResultCallback
    public final void onResult2(Object obj) {
        byte b = this.mode;
        SettingsWorkHoursActivity settingsWorkHoursActivity = this.activity;
        switch (b) {
            case 0:
                NavigationTarget fieldDescriptorBase = (NavigationTarget) obj;
                // requireActivity() serves as the Intent's context, and the target's class is the
                // component to open.
                settingsWorkHoursActivity.startActivity(new Intent(settingsWorkHoursActivity.requireActivity(), fieldDescriptorBase.targetClass));
                return;
            case 1:
                TypedCacheKey startTimeItem = (TypedCacheKey) obj;
                ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                TimeOfDay d = ServiceLocator.getSettings().getStartOfDay();
                // The dialog uses the stored start-of-day hours and minutes and follows
                // AsyncRunner.is24Hour for the clock format.
                new TimePickerDialog(settingsWorkHoursActivity.requireActivity(), new StartOfDayTimeSetListener(startTimeItem, settingsWorkHoursActivity), d.hours, d.minutes, AsyncRunner.is24Hour).show();
                return;
            case 2:
                ViewTypeKeyAlt fieldDescriptor2 = (ViewTypeKeyAlt) obj;
                ServiceLocator serviceLocator2 = ServiceLocator.INSTANCE;
                TimeOfDay c = ServiceLocator.getSettings().getEndOfDay();
                // Same listener class as the default branch, told apart by the last argument: 1
                // here, 0 there.
                new TimePickerDialog(settingsWorkHoursActivity.requireActivity(), new WorkHoursTimeSetListener(fieldDescriptor2, settingsWorkHoursActivity, 1), c.hours, c.minutes, AsyncRunner.is24Hour).show();
                return;
            default:
                ViewTypeKey durationItem = (ViewTypeKey) obj;
                ServiceLocator serviceLocator3 = ServiceLocator.INSTANCE;
                // Stored minutes are converted to milliseconds; for example, 90 minutes becomes
                // 5,400,000.
                Duration2 durationValue = new Duration2(TimeUnit.MINUTES.toMillis(ServiceLocator.getSettings().getDurationMinutes()));
                // Uses its own dialog theme and always passes true for 24-hour mode, ignoring
                // AsyncRunner.is24Hour.
                new TimePickerDialog(settingsWorkHoursActivity.requireActivity(), R.style.Theme_Jiffy_DurationTimePickerDialog, new WorkHoursTimeSetListener(durationItem, settingsWorkHoursActivity, 0), durationValue.getSignedHours(), durationValue.minutes, true).show();
                return;
        }
    }
}
