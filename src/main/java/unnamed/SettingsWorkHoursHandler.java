package unnamed;

import android.app.TimePickerDialog;
import android.content.Intent;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsWorkHoursActivity;

import java.util.concurrent.TimeUnit;

/**
 * One callback whose behaviour is picked by mode. 0 opens the screen named by a
 * FieldDescriptorBase, 1 and 2 open start-time and end-time pickers, and any other value opens a
 * duration picker.
 */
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
                // obj must be the type this mode expects, or the cast throws ClassCastException.
                FieldDescriptorBase fieldDescriptorBase = (FieldDescriptorBase) obj;
                settingsWorkHoursActivity.headerItem(new Intent(settingsWorkHoursActivity.getScreenContext(), fieldDescriptorBase.activityClass));
                return;
            case 1:
                StartTimeItem startTimeItem = (StartTimeItem) obj;
                ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
                TimeOfDay d = ServiceLocator.getSettings().getStartTime();
                new TimePickerDialog(settingsWorkHoursActivity.getScreenContext(), new StartTimeListener(startTimeItem, settingsWorkHoursActivity), d.hour, d.minute, ThingBuilder.is24HourView).show();
                return;
            case 2:
                FieldDescriptor2 fieldDescriptor2 = (FieldDescriptor2) obj;
                ServiceLocator serviceLocator2 = ServiceLocator.INSTANCE;
                TimeOfDay c = ServiceLocator.getSettings().getEndTime();
                new TimePickerDialog(settingsWorkHoursActivity.getScreenContext(), new TimeSetListener(fieldDescriptor2, settingsWorkHoursActivity, (byte) 1), c.hour, c.minute, ThingBuilder.is24HourView).show();
                return;
            default:
                DurationItem durationItem = (DurationItem) obj;
                ServiceLocator serviceLocator3 = ServiceLocator.INSTANCE;
                // Stored minutes are turned into milliseconds for DurationValue; for example, 90
                // minutes becomes 5,400,000 ms.
                DurationValue durationValue = new DurationValue(TimeUnit.MINUTES.toMillis(ServiceLocator.getSettings().getDurationMinutes()));
                // A duration is not a clock time, so this picker always uses 24-hour view with no
                // AM/PM choice.
                new TimePickerDialog(settingsWorkHoursActivity.getScreenContext(), R.style.Theme_Jiffy_DurationTimePickerDialog, new TimeSetListener(durationItem, settingsWorkHoursActivity, (byte) 0), durationValue.hours(), durationValue.minutes, true).show();
                return;
        }
    }
}
