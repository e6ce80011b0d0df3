/*
 * Backs the lunch reminder settings dialog, where the user picks an offset of 0 to 60 minutes tied
 * to the stored mid-work-day pause time. The stored offset seeds the choice, and selectedTime sets
 * it by index and notifies the layout. The positive button saves the choice and calls
 * prepareReminder. getLunchStart shows the pause time itself and getTime labels each option, and
 * both read the pause time from preferences on every call.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.os.Parcel;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.entity.PreferenceName;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Map;

import unnamed.CalendarUtils;
import unnamed.DialogPresenter;
import unnamed.FeatureFlagFactory;
import unnamed.LunchReminderDialogBindingBase;
import app.billing.PreferenceStore;
import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogButton;
import unnamed.ServiceLocator;
import app.util2.TimeOfDay;
import unnamed.WidgetReminderHelper;

public class LunchNotificationDialogPresenterHandler extends DialogPresenter {
    private Integer selectedMinutesThreshold;

    public LunchNotificationDialogPresenterHandler()
    {
        PreferenceStore preferences = ServiceLocator.getPreferenceRepository();

        String value = preferences.getPreference(PreferenceName.MidWorkDayPauseNotificationMinutesOffset).value;
        // A missing value, or one toIntOrNull cannot parse, leaves no selection.
        this.selectedMinutesThreshold = value != null ? kotlin.text.StringsKt.toIntOrNull(value) : null;
    }

    @Override
    public void addButtons(Map<ButtonType, DialogButton> configs)
    {
        configs.put(ButtonType.Positive, new DialogButton(0, null));
        configs.put(ButtonType.Negative, new DialogButton(0, null));
    }

    @Override
    public int getLayout()
    {
        return R.layout.settings_lunch_reminder_dialog;
    }

    public void prepare(LunchReminderDialogBindingBase binding, Context context)
    {
        this.context = context;
        this.binding = binding;

        binding.setVariable(73, this);
        binding.setVariable(50, this);
    }

    public void selectedTime(Integer index)
    {
        // Index 4 stores 60, and an index past the end of getLengths() throws.
        if (index == null)
            selectedMinutesThreshold = null;
        else
            selectedMinutesThreshold = getLengths()[index];

        notifyPropertyChanged(73);
    }

    public Integer getSelectedLength()
    {
        // No selection maps to Integer.MIN_VALUE, which none of the non-negative lengths equal.
        return selectedMinutesThreshold == null ? Integer.MIN_VALUE : selectedMinutesThreshold;
    }

    public int[] getLengths()
    {
        return new int[] {0, 15, 30, 45, 60};
    }

    public String getLunchStart()
    {
        PreferenceStore preferences = ServiceLocator.getPreferenceRepository();
        TimeOfDay notificationTime = preferences.getMidWorkDayPauseTime();

        // The format comes from android DateFormat, so it follows the device's 12- or 24-hour
        // setting. It uses the application from AppContainer rather than the context from prepare,
        // so this method does not need prepare to have run.
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(app.ui2.AppContainer.getApp());
        // Starts from the calendar returned by FeatureFlagFactory.nowCalendar in local form, then
        // sets the pause hour and minute on it before formatting.
        Calendar dateTime = CalendarUtils.toLocalCalendar(FeatureFlagFactory.nowCalendar());
        CalendarUtils.setHourAndMinute(dateTime, notificationTime.hours, notificationTime.minutes);

        return timeFormat.format(dateTime.getTime());
    }

    public String getTime(int index)
    {
        int value = getLengths()[index];

        PreferenceStore preferences = ServiceLocator.getPreferenceRepository();
        TimeOfDay notificationTime = preferences.getMidWorkDayPauseTime();
        // Passes the pause time and the option's minutes (index 1 gives 15) to formatTime along
        // with the context stored by prepare.
        return app.util.AppUtils.formatTime(context, notificationTime, value);
    }

    public boolean isNonSelected()
    {
        return selectedMinutesThreshold == null;
    }

    @Override
    public boolean onActionClicked(ButtonType holder)
    {
        if (holder.equals(ButtonType.Positive))
        {
            PreferenceStore preferences = ServiceLocator.getPreferenceRepository();
            // Saves the offset, which may be null, then calls prepareReminder. Other buttons
            // return false without writing anything.
            preferences.setPreference(PreferenceName.MidWorkDayPauseNotificationMinutesOffset, selectedMinutesThreshold);
            WidgetReminderHelper.prepareReminder(context);
            return true;
        }

        return false;
    }

    @Override
    public void prepare(ViewDataBinding binding, Context context)
    {
        // The cast accepts only a LunchReminderDialogBindingBase.
        prepare((LunchReminderDialogBindingBase) binding, context);
    }

    public LunchNotificationDialogPresenterHandler(Parcel parcel)
    {
        // Restores from a single int and skips the preference lookup.
        selectedMinutesThreshold = parcel.readInt();
    }
}
