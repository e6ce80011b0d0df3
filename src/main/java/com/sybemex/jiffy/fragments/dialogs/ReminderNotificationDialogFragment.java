/*
 * Shows a dialog, opened with fragment id 4 and an empty argument bundle, for choosing a reminder
 * delay of 15, 30 or 60 minutes, or never. Two parallel arrays tie each option's view id to its
 * minute value. onViewCreated checks the option that matches the current delay in AppSettings. The
 * positive button's onClick writes the checked option back, reschedules through
 * SmartReminderHandler and dismisses through the base class.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.DialogButton;
import com.sybemex.jiffy.DialogConfigurator;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SmartReminderHandler;
import com.sybemex.jiffy.prefs.AppSettings;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ReminderNotificationDialogFragment extends DialogFragmentBase implements View.OnClickListener, DialogConfigurator {

    /**
     * Index i here pairs with index i in reminderMinutes, so the two arrays must keep the same
     * length and order.
     */
    private int[] reminderViewIds = new int[] {
            R.id.reminder_first,
            R.id.reminder_second,
            R.id.reminder_third,
            R.id.reminder_never
    };

    /**
     * Minute values for each option, with -1 for the never option; TimeUnit.MINUTES.toMinutes
     * returns its argument unchanged, so the values are 15, 30 and 60.
     */
    private int[] reminderMinutes = new int[] {
            (int)TimeUnit.MINUTES.toMinutes(15),
            (int)TimeUnit.MINUTES.toMinutes(30),
            (int)TimeUnit.MINUTES.toMinutes(60),
            -1
    };

    public static Intent createIntent(Context context) {
        Bundle arguments = new Bundle();
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 4);
        intent.putExtra("ATTRIBUTES", arguments);
        return intent;
    }

    public static Fragment newInstance(Bundle args) {
        ReminderNotificationDialogFragment fragment = new ReminderNotificationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.settings_reminder_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView reminderFirst = view.findViewById(R.id.reminder_first);
        reminderFirst.setText(getString(R.string.reminder_x_min_after,
                (int)TimeUnit.MINUTES.toMinutes(15)));
        TextView reminderSecond = view.findViewById(R.id.reminder_second);
        reminderSecond.setText(getString(R.string.reminder_x_min_after,
                (int)TimeUnit.MINUTES.toMinutes(30)));
        TextView reminderThird = view.findViewById(R.id.reminder_third);
        reminderThird.setText(getString(R.string.reminder_x_min_after,
                (int)TimeUnit.MINUTES.toMinutes(60)));

        // This runs only on first creation; after a state restore the buttons keep the user's
        // pending choice instead of being reset to the stored setting.
        if(savedInstanceState == null) {
            int delay = AppSettings.getReminderDelay();
            // Example: a stored delay of 30 matches index 1, so reminder_second is checked; a
            // value not in the array leaves every option unchecked.
            for(int i = 0; i < reminderViewIds.length; i++) {
                if(delay == reminderMinutes[i]) {
                    ((CompoundButton)getView().findViewById(reminderViewIds[i])).setChecked(true);
                    break;
                }
            }
        }
    }


    @Override
    public Intent adjustIntent(Intent intent) {
        return intent;
    }

    @Override
    public void configureButtons(Map<ButtonType, DialogButton> buttons) {
        buttons.put(ButtonType.Positive, new DialogButton(0, this));
        buttons.put(ButtonType.Negative, new DialogButton(0, null));
    }

    @Override
    public void onClick(View view) {
        // The first checked option wins; if none is checked, the stored delay stays the same, but
        // the reminder is still rescheduled below.
        for(int i = 0; i < reminderViewIds.length; i++) {
            if(((CompoundButton) getView().findViewById(reminderViewIds[i])).isChecked()) {
                AppSettings.setReminderDelay(reminderMinutes[i]);
                break;
            }
        }

        // Runs after the setting is written, so rescheduling reads the new delay.
        SmartReminderHandler.rescheduleReminder(getActivity());

        dismissDialog();
    }
}
