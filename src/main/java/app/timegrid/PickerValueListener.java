package app.timegrid;

import android.widget.NumberPicker;

/**
 * Listener that keeps the "value" of unlimited number picker up-to-date.
 *
 */
public final class PickerValueListener implements NumberPicker.OnValueChangeListener {

	public final UnlimitedNumberPicker picker;

	/**
	 * Initializes the object with the given picker.
	 * @param picker the binding target
	 */
	public PickerValueListener(UnlimitedNumberPicker picker) {
		this.picker = picker;
	}
	
	/**
	 * Adds the change of the selected value to the unlimited value and refreshes the labels.
	 *
	 * @param p1       The NumberPicker associated with this listener.
	 * @param oldVal   The previous value.
	 * @param newVal   The new value.
	 */
	@Override
	public void onValueChange(NumberPicker p1, int oldVal, int newVal) {
		// Adds the step to the running total; for example, moving from index 2 to 3 raises
		// unlimitedValue from 5 to 6, beyond the picker's own range.
		picker.unlimitedValue = picker.unlimitedValue + (newVal - oldVal);
		picker.fillLabels();
	}
}
