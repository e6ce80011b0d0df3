/*
 * Backs the long-break reminder settings dialog, which offers four extra-minute offsets and saves
 * the chosen one when the positive button is clicked. The starting choice comes from the stored
 * offset preference, and selectedTime updates it by index and notifies the layout. Each option
 * label is a duration rather than a bare offset: getTime adds the offset to the configured
 * mid-work-day pause length and spells the total out in hours and minutes. prepare must run before
 * getTime or onActionClicked, because both use the context it stores.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.entity.PreferenceName;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.Duration3;
import unnamed.DialogPresenter;
import app.binding.LongBreakDialogBinding;
import app.billing.PreferenceStore;
import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogButton;
import unnamed.ServiceLocator;
import unnamed.WidgetReminderHelper;

public class LongBreakNotificationDialogPresenterHandler extends DialogPresenter
{
    private Integer selectedMinutesThreshold;

    public LongBreakNotificationDialogPresenterHandler()
    {
        PreferenceStore preferences = ServiceLocator.getPreferenceRepository();

        String value = preferences.getPreference(PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset).value;
        // Text that toIntOrNull cannot parse, or no stored value at all, leaves the field null,
        // meaning no selection.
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
        return R.layout.settings_long_break_dialog;
    }

    public void prepare(LongBreakDialogBinding binding, Context context)
    {
        this.context = context;
        this.binding = binding;

        binding.setVariable(73, this);
        binding.setVariable(50, this);
    }

    public void selectedTime(Integer index)
    {
        // This list has only four entries, so index 3 stores 45 and index 4 or above throws
        // ArrayIndexOutOfBoundsException.
        if (index == null)
            selectedMinutesThreshold = null;
        else
            selectedMinutesThreshold = getLengths()[index];

        notifyPropertyChanged(73);
    }

    public Integer getSelectedLength()
    {
        // Integer.MIN_VALUE stands for no selection and matches none of the non-negative lengths.
        return selectedMinutesThreshold == null ? Integer.MIN_VALUE : selectedMinutesThreshold;
    }

    public int[] getLengths()
    {
        return new int[] {0, 15, 30, 45};
    }

    public String getTime(int index)
    {
        // Each call reads the current pause duration from preferences, so the labels follow any
        // change to that setting. Here offset is the pause length and value is the selected extra
        // minutes.
        PreferenceStore preferences = ServiceLocator.getPreferenceRepository();
        int offset = preferences.getMidWorkDayPauseDuration();
        int value = getLengths()[index];
        // The total in minutes becomes milliseconds for Duration3. For example, a 30-minute pause
        // with index 1 (15) gives 45 minutes, which is 2,700,000 ms.
        Duration3 duration = new Duration3(TimeUnit.MINUTES.toMillis(value + offset));

        // Hours are shown unless there are none; minutes are shown unless whole hours are shown
        String minutesText = null;
        String hoursText;
        if (!duration.hasNoHours())
            hoursText = context.getResources()
                    .getQuantityString(R.plurals.hours, Math.abs(duration.getHours()), Integer.valueOf(Math.abs(duration.getHours())));
        else
            hoursText = null;

        if (!duration.isMinutesZero() || duration.hasNoHours())
        {
            Resources resources = context.getResources();
            int minutes = duration.minutes;
            // The same minutes value serves as the plural quantity and as the format argument.
            minutesText = resources.getQuantityString(R.plurals.minutes, minutes, minutes);
        }

        // When both parts exist, the dual-value template takes hours first and then minutes.
        // Otherwise whichever single part exists fills the single-value template.
        if (minutesText != null && hoursText != null)
            return context.getString(R.string.duration_dual_value, hoursText, minutesText);

        return context.getString(R.string.duration_single_value, hoursText == null ? minutesText : hoursText);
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
            // Saves the offset, which may be null, then calls prepareReminder with the context
            // from prepare. Any other button leaves the preference untouched and returns false.
            preferences.setPreference(PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset, selectedMinutesThreshold);
            WidgetReminderHelper.prepareReminder(context);
            return true;
        }

        return false;
    }

    @Override
    public void prepare(ViewDataBinding binding, Context context)
    {
        // Only a LongBreakDialogBinding passes this cast.
        prepare((LongBreakDialogBinding) binding, context);
    }

    public LongBreakNotificationDialogPresenterHandler(Parcel parcel)
    {
        selectedMinutesThreshold = parcel.readInt();
    }
}
