/*
 * Shows an alert dialog with a 24-hour TimePicker for entering a work time as hours and minutes.
 * The hours and minutes fields are restored from saved state before they seed the picker. A
 * WorkTimeListener callback is taken from the attaching context or from the target fragment,
 * whichever implements it. The OK button is wired to a WorkTimeOkListener built around this
 * dialog.
 */
package com.sybemex.jiffy.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.sybemex.jiffy.R;

/**
 * Dialog for picking a work time in hours and minutes
 */
public class SetWorkTimePickerDialog extends DialogFragment {

    private int hours;
    private int minutes;

    private TimePicker timePicker;

    /**
     * Stays null when neither the context nor the target fragment implements WorkTimeListener; if
     * both do, whichever assignment runs last wins.
     */
    WorkTimeListener callback;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof WorkTimeListener) {
            callback = (WorkTimeListener) context;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            hours = savedInstanceState.getInt("hours");
            minutes = savedInstanceState.getInt("minutes");
        }

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View v = inflater.inflate(R.layout.dialog_set_worktime, null);
        timePicker = (TimePicker) v.findViewById(R.id.timePicker1);
        // In 24-hour mode the hour field spans 0 to 23 with no AM/PM selector.
        timePicker.setIs24HourView(true);

        setHourValue(hours);
        setMinuteValue(minutes);

        builder.setView(v);
        builder.setPositiveButton(com.sybemex.jiffy.R.string.ok, new WorkTimeOkListener(this));
        builder.setTitle(R.string.new_worktime);

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putInt("hours", hours);
        outState.putInt("minutes", minutes);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setTargetFragment(final Fragment fragment, final int requestCode) {
        if (fragment instanceof WorkTimeListener) {
            callback = (WorkTimeListener) fragment;
        }
        super.setTargetFragment(fragment, requestCode);
    }

    private void setMinuteValue(final int value) {
        // API 23 added setMinute/setHour and getMinute/getHour; older versions fall back to the
        // setCurrent/getCurrent variants, which take and return Integer.
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.setMinute(value);
        } else {
            timePicker.setCurrentMinute(value);
        }
    }

    private void setHourValue(final int value) {
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.setHour(value);
        } else {
            timePicker.setCurrentHour(value);
        }
    }

    /**
     * Package-private so same-package code can read the picker's current minute; only valid after
     * onCreateDialog has created timePicker, as is getHourValue.
     */
    int getMinuteValue() {
        if (Build.VERSION.SDK_INT >= 23) {
            return timePicker.getMinute();
        } else {
            return timePicker.getCurrentMinute();
        }
    }

    int getHourValue() {
        if (Build.VERSION.SDK_INT >= 23) {
            return timePicker.getHour();
        } else {
            return timePicker.getCurrentHour();
        }
    }
}
