/*
 * Backs the end-of-day reminder settings dialog: it loads the saved minutes offset as the starting
 * choice, lets the layout pick one of five fixed offsets by index, and writes the choice back only
 * when the positive button is clicked. The generic prepare casts the binding and hands off to the
 * typed prepare, which stores the context and binding. getTime and onActionClicked later use that
 * context, so prepare has to run before either of them.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.os.Parcel;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.entity.PreferenceName;

import java.util.Map;

import unnamed.DialogPresenter;
import unnamed.SettingsEndOfDayBinding;
import app.billing.PreferenceStore;
import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogButton;
import unnamed.ServiceLocator;
import unnamed.WidgetReminderHelper;

public class EndOfDayNotificationDialogPresenterHandler extends DialogPresenter {
    private Integer selectedMinutesThreshold;

    public EndOfDayNotificationDialogPresenterHandler()
    {
        PreferenceStore preferences = ServiceLocator.getPreferenceRepository();

        String value = preferences.getPreference(PreferenceName.EndOfDayNotificationMinutesOffset).value;
        // A missing preference or text that toIntOrNull cannot parse leaves the field null, which
        // means no choice is selected.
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
        return R.layout.settings_end_of_day_dialog;
    }

    public void prepare(SettingsEndOfDayBinding binding, Context context)
    {
        this.context = context;
        this.binding = binding;
        // The same presenter is bound to two layout variables, and selectedTime later notifies
        // only id 73.
        binding.setVariable(73, this);
        binding.setVariable(50, this);
    }

    public void selectedTime(Integer index)
    {
        // The index is a position in getLengths(), not a number of minutes: index 2 stores 30. An
        // index outside 0..4 throws ArrayIndexOutOfBoundsException.
        if (index == null)
            selectedMinutesThreshold = null;
        else
            selectedMinutesThreshold = getLengths()[index];

        notifyPropertyChanged(73);
    }

    public Integer getSelectedLength()
    {
        // No selection becomes Integer.MIN_VALUE, which equals none of the non-negative lengths,
        // so no option compares equal to it.
        return selectedMinutesThreshold == null ? Integer.MIN_VALUE : selectedMinutesThreshold;
    }

    public int[] getLengths()
    {
        return new int[] {0, 15, 30, 45, 60};}

    public String getTime(int index)
    {
        int value = getLengths()[index];

        return unnamed.ColumnListUtil.formatMinutes(context, value);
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
            // Stores the field as it is, null included, then calls prepareReminder with the
            // context saved by prepare. Only the positive button returns true.
            preferences.setPreference(PreferenceName.EndOfDayNotificationMinutesOffset, selectedMinutesThreshold);
            WidgetReminderHelper.prepareReminder(context);
            return true;
        }

        return false;
    }

    @Override
    public void prepare(ViewDataBinding binding, Context context)
    {
        // A binding of any other type fails this cast with ClassCastException.
        prepare((SettingsEndOfDayBinding) binding, context);
    }

    public EndOfDayNotificationDialogPresenterHandler(Parcel parcel)
    {
        // Reads a single int from the parcel's current position and does not consult preferences.
        selectedMinutesThreshold = parcel.readInt();
    }
}
