/*
 * Adds the difference between each new and old picker value to the target's value instead of
 * copying the new value, then asks the target to refresh.
 */
package unnamed;

import android.widget.NumberPicker;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final PickerOwner target;

    public PickerValueListener(PickerOwner pickerOwner) {
        target = pickerOwner;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int offset = newVal - oldVal;
        target.value = target.value + offset;
        target.refresh();
    }
}
