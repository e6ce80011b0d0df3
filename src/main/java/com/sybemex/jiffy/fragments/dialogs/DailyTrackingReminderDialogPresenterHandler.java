/*
 * Backs a reminder interval dialog. minutes starts from the saved daily reminder setting and the
 * user picks one of three options. The positive button writes the choice back and reschedules
 * reminders through SmartReminderHandler.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Parcel;
import android.os.Parcelable;

import com.sybemex.jiffy.DialogButton;
import com.sybemex.jiffy.DialogButtonConfig;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SmartReminderHandler;
import com.sybemex.jiffy.databinding.SettingsReminderDialogBinding;
import com.sybemex.jiffy.settings.JiffySettings;

import java.util.Map;

public class DailyTrackingReminderDialogPresenterHandler extends DialogPresenterHandler {
    public int minutes;

    @Override
    public final void bind(ViewDataBinding binding1, Context context) {
        SettingsReminderDialogBinding binding = (SettingsReminderDialogBinding) binding1;
        super.bind(binding, context);
        binding.setVariable(31, this);
        binding.setVariable(20, this);
    }

    public DailyTrackingReminderDialogPresenterHandler() {
        minutes = JiffySettings.getDailyReminderMinutes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_reminder_dialog;
    }

    @Override
    public void fillButtons(Map buttons) {
        buttons.put(DialogButton.Positive, new DialogButtonConfig(0, null));
        buttons.put(DialogButton.Negative, new DialogButtonConfig(0, null));
    }

    @Override
    public boolean onButtonClick(DialogButton button) {
        // Saving and rescheduling happen only on the positive button. Returning true lets
        // FlexibleDialog treat the click as handled.
        if(button.equals(DialogButton.Positive)) {
            JiffySettings.setDailyReminderMinutes(this.minutes);
            SmartReminderHandler.reschedule(context);
            return true;
        }
        return false;
    }


    public static int[] getMinuteOptions() {
        return new int[]{ 15, 30, 60 };
    }

    /**
     * Indexes the options 15, 30 and 60, so index 1 selects 30; a negative index stores
     * Integer.MIN_VALUE instead. The property id notified is the same one bind registered through
     * setVariable.
     */
    public final void selectMinutes(int selectedIndex) {
        if(selectedIndex < 0) minutes = Integer.MIN_VALUE;
        else minutes = getMinuteOptions()[selectedIndex];
        notifyPropertyChanged(31);
    }

    /**
     * Only minutes is parceled, not context or binding, so bind has to run again after a restore,
     * as FlexibleDialog's onCreateView does.
     */
    protected DailyTrackingReminderDialogPresenterHandler(Parcel in) {
        minutes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.minutes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DailyTrackingReminderDialogPresenterHandler> CREATOR = new DailyTrackingReminderDialogPresenterHandlerCreator();
}
