/*
 * Backs the dialog that sets how many minutes an entry may run before a warning, choosing among
 * five fixed thresholds from 25 to 720 minutes and saving the choice on the positive button. The
 * stored warning preference seeds the choice, and selectedTime changes it by index and notifies
 * the layout. No choice is reported as null rather than a sentinel, and zero or negative values
 * also count as no choice. prepare stores the context that getTime and onActionClicked use.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.os.Parcel;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.entity.PreferenceName;

import java.util.Map;

import unnamed.ColumnListUtil;
import unnamed.DialogPresenter;
import app.billing.PreferenceStore;
import unnamed.ReminderBindingBase;
import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogButton;
import unnamed.ServiceLocator;
import unnamed.WidgetReminderHelper;

public class LongRunningNotificationDialogPresenterHandler extends DialogPresenter {
    private Integer selectedMinutesThreshold;

    public LongRunningNotificationDialogPresenterHandler() {
        PreferenceStore preferences = ServiceLocator.getPreferenceRepository();

        String value = preferences.getPreference(PreferenceName.EntryRunningLengthMinutesWarning).value;
        // An absent or unparsable stored value leaves the threshold null.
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
        return R.layout.settings_long_running_dialog;
    }

    public void prepare(ReminderBindingBase binding, Context context)
    {
        this.context = context;
        this.binding = binding;

        binding.setVariable(73, this);
        binding.setVariable(50, this);
    }

    public void selectedTime(Integer index)
    {
        // A negative index clears the choice just as null does. Only indexes 0..4 select a value;
        // for example, 2 gives 240 minutes.
        if (index == null || index < 0)
            selectedMinutesThreshold = null;
        else
            selectedMinutesThreshold = getLengths()[index];

        notifyPropertyChanged(73);
    }

    public Integer getSelectedLength()
    {
        // Returns null when nothing is chosen, so callers receive a nullable Integer.
        return selectedMinutesThreshold;
    }

    public int[] getLengths()
    {
        // Every threshold is positive, so a stored 0 or a negative value matches no option, and
        // isNonSelected reports it as no choice.
        return new int[] {25, 120, 240, 480, 720};
    }

    public String getTime(int index)
    {
        int value = getLengths()[index];

        return ColumnListUtil.formatMinutes(context, value);
    }

    public boolean isNonSelected()
    {
        return selectedMinutesThreshold == null || selectedMinutesThreshold <= 0;
    }

    @Override
    public boolean onActionClicked(ButtonType holder)
    {
        if (holder.equals(ButtonType.Positive))
        {
            PreferenceStore preferences = ServiceLocator.getPreferenceRepository();
            // Writes the threshold as it is, then calls prepareReminder with the context saved by
            // prepare. Only the positive button returns true.
            preferences.setPreference(PreferenceName.EntryRunningLengthMinutesWarning, selectedMinutesThreshold);
            WidgetReminderHelper.prepareReminder(context);
            return true;
        }
        return false;
    }

    @Override
    public void prepare(ViewDataBinding binding, Context context)
    {
        // Casting to ReminderBindingBase throws ClassCastException for any other binding type.
        prepare((ReminderBindingBase) binding, context);
    }

    public LongRunningNotificationDialogPresenterHandler(Parcel parcel)
    {
        // Reads one int from the parcel and ignores the stored preference.
        selectedMinutesThreshold = parcel.readInt();
    }
}
