/*
 * Backs the paused-notification settings dialog with two switches: one for whether the paused
 * notification is shown and one for whether the paused time is shown. Both flags start from
 * SharedPreferences via SettingsHelper, change only in memory through the setters, and are written
 * back only when the positive button is clicked. Any other button discards them. Saving here
 * writes the two flags and does not call prepareReminder.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.os.Parcel;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.R;

import java.util.Map;

import api.client.SettingsHelper;
import unnamed.DialogPresenter;
import com.sybemex.jiffy.DialogButton;
import app.binding.PausedNotificationBinding;
import com.sybemex.jiffy.ButtonType;

public class PausedNotificationDialogPresenterHandler extends DialogPresenter {
    private boolean showingPausedNotification;
    private boolean showingPausedTime;

    public PausedNotificationDialogPresenterHandler() {
        // When a key is absent, the defaults apply: the notification is on and the time is off.
        // These keys must match the ones written in onActionClicked.
        showingPausedNotification = SettingsHelper.prefs.getBoolean("showingPausedNotification", true);
        showingPausedTime = SettingsHelper.prefs.getBoolean("showPausedTime", false);
    }

    @Override
    public int getLayout() {
        return R.layout.settings_paused_notification_dialog;
    }

    public void prepare(PausedNotificationBinding binding, Context context) {
        this.context = context;
        this.binding = binding;

        // The same presenter is bound to two layout variables.
        binding.setVariable(73, this);
        binding.setVariable(50, this);
    }

    public boolean isShowingPausedNotification() {
        return showingPausedNotification;
    }

    /**
     * The setters change only the field; nothing is persisted until the positive button is
     * clicked.
     */
    public void setShowingPausedNotification(boolean showingPausedNotification) {
        this.showingPausedNotification = showingPausedNotification;
    }

    public boolean isShowingPausedTime() {
        return showingPausedTime;
    }

    public void setShowingPausedTime(boolean showingPausedTime) {
        this.showingPausedTime = showingPausedTime;
    }

    @Override
    public void addButtons(Map<ButtonType, DialogButton> configs)
    {
        configs.put(ButtonType.Positive, new DialogButton(0, null));
        configs.put(ButtonType.Negative, new DialogButton(0, null));
    }

    @Override
    public boolean onActionClicked(ButtonType holder)
    {
        boolean result = false;
        if (holder.equals(ButtonType.Positive))
        {
            // Each put is applied on its own, so the two writes are queued separately.
            SettingsHelper.prefsEditor.putBoolean("showingPausedNotification", showingPausedNotification).apply();
            SettingsHelper.prefsEditor.putBoolean("showPausedTime", showingPausedTime).apply();
            result = true;
        }

        // Returns true only for the positive button.
        return result;
    }

    @Override
    public void prepare(ViewDataBinding binding, Context context) {
        // Only a PausedNotificationBinding passes this cast.
        prepare((PausedNotificationBinding) binding, context);
    }

    public PausedNotificationDialogPresenterHandler(Parcel parcel) {
        // Reads two bytes in order, the notification flag first and then the time flag, and any
        // nonzero byte means true. This constructor does not read preferences.
        showingPausedNotification = parcel.readByte() != 0;
        showingPausedTime = parcel.readByte() != 0;
    }
}
