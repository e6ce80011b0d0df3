/*
 * Builds the end-of-day reminder's radio options from the bound presenter. B stores the presenter
 * for variable 73 and invalidates, and j then fills the still-empty group once.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.fragments.dialogs.EndOfDayNotificationDialogPresenterHandler;

/**
 * Binding of settings_end_of_day_dialog: one option to switch the reminder off and one per offset
 * of the presenter (variable 73), the chosen one checked; picking one hands its index, or null for
 * off, to the presenter.
 */
public final class SettingsEndOfDayBinding extends LayoutRootBinding {
    public final RadioGroup offsetOptions;
    public EndOfDayNotificationDialogPresenterHandler presenter;

    public SettingsEndOfDayBinding(View root) {
        super(root, (byte) 0);
        offsetOptions = root.findViewById(R.id.offsetOptions);
    }

    @Override
    public boolean B(int variableId, Object value) {
        if (variableId != 73) {
            return false;
        }
        presenter = (EndOfDayNotificationDialogPresenterHandler) value;
        invalidateAll();
        return true;
    }

    @Override
    public void j() {
        super.j();
        EndOfDayNotificationDialogPresenterHandler presenter = this.presenter;
        // A group that already has children, or that has no presenter yet, is left alone, so a
        // rebind keeps the first set of options.
        if (presenter == null || offsetOptions.getChildCount() > 0) {
            return;
        }
        int[] lengths = presenter.getLengths();
        // Index -1 makes the off option ahead of the offsets, so lengths {15, 30} give three
        // buttons: off, then index 0 and index 1.
        for (int index = -1; index < lengths.length; index++) {
            RadioButton option = new RadioButton(offsetOptions.getContext());
            option.setId(View.generateViewId());
            option.setText(index < 0 ? offsetOptions.getContext().getString(R.string.disabled) : presenter.getTime(index));
            offsetOptions.addView(option);
            // Off is checked when the presenter has no selection, and an offset is checked when
            // its length equals the selected one.
            option.setChecked(index < 0 ? presenter.isNonSelected() : presenter.getSelectedLength() == lengths[index]);
            // Captured per button, so each listener hands over its own index, or null for off.
            Integer choice = index < 0 ? null : index;
            option.setOnClickListener(view -> presenter.selectedTime(choice));
        }
    }
}
