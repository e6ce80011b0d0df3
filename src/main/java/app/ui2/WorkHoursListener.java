/*
 * Handles events from the work-hours settings screen, one instance per event kind chosen by the
 * type code. Type 0 starts the activity class in a NavigationTarget. Types 1 and 2 open time
 * pickers preset to the stored start and end of day. Any other type opens a picker preset to the
 * stored duration. Each picker hands the event and the activity to a time-set listener that
 * receives the picked value.
 */
package app.ui2;

import android.app.TimePickerDialog;
import android.content.Intent;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsWorkHoursActivity;

import java.util.concurrent.TimeUnit;

import async.AsyncRunner;
import app.di.AppContainer;
import app.duration.Duration2;
import eventbus.Subscriber;
import app.util2.TimeOfDay;

public final class WorkHoursListener implements Subscriber {
    public final int type;
    public final SettingsWorkHoursActivity activity;

    public WorkHoursListener(SettingsWorkHoursActivity settingsWorkHoursActivity, int i) {
        this.type = i;
        this.activity = settingsWorkHoursActivity;
    }

    @Override // eventbus.Subscriber
    public final void onEvent(Object obj) {
        SettingsWorkHoursActivity activity = this.activity;
        switch (this.type) {
            case 0:
                NavigationTarget navigationTarget = (NavigationTarget) obj;
                activity.startActivity(new Intent(activity.requireActivity(), navigationTarget.targetClass));
                return;
            case 1:
                TypedCacheKey startOfDayEntry = (TypedCacheKey) obj;
                AppContainer appContainer = AppContainer.INSTANCE;
                TimeOfDay startOfDay = AppContainer.getExport().getStartOfDay();
                // The 12- or 24-hour display follows AsyncRunner.is24Hour, and the end-of-day
                // picker does the same.
                new TimePickerDialog(activity.requireActivity(), new StartOfDayTimeSetListener(startOfDayEntry, activity), startOfDay.hours, startOfDay.minutes, AsyncRunner.is24Hour).show();
                return;
            case 2:
                ViewTypeKeyAlt endOfDayEntry = (ViewTypeKeyAlt) obj;
                AppContainer appContainer2 = AppContainer.INSTANCE;
                TimeOfDay endOfDay = AppContainer.getExport().getEndOfDay();
                // End of day and duration share WorkHoursTimeSetListener and are told apart by the
                // codes 1 and 0.
                new TimePickerDialog(activity.requireActivity(), new WorkHoursTimeSetListener(endOfDayEntry, activity, 1), endOfDay.hours, endOfDay.minutes, AsyncRunner.is24Hour).show();
                return;
            default:
                ViewTypeKey durationEntry = (ViewTypeKey) obj;
                AppContainer appContainer3 = AppContainer.INSTANCE;
                int durationMinutes = AppContainer.getExport().getDurationMinutes();
                // The stored minutes become milliseconds for Duration2; for example, 450 minutes
                // gives 27,000,000 ms. Its hours and minutes then preset the picker.
                Duration2 duration = new Duration2(TimeUnit.MINUTES.toMillis(durationMinutes));
                // The duration picker always uses 24-hour mode and its own dialog theme, whatever
                // the clock format setting.
                new TimePickerDialog(activity.requireActivity(), R.style.Theme_Jiffy_DurationTimePickerDialog, new WorkHoursTimeSetListener(durationEntry, activity, 0), duration.getSignedHours(), duration.minutes, true).show();
                return;
        }
    }
}
