package com.sybemex.jiffy.views;

import android.widget.NumberPicker;

/**
 * Moves the unlimited value of an UnlimitedNumberPicker by the steps spun away from the middle slot,
 * then puts the labels back around the new value.
 */
final class ValueChangedListener implements NumberPicker.OnValueChangeListener {
	private final UnlimitedNumberPicker picker;

	ValueChangedListener(UnlimitedNumberPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onValueChange(NumberPicker view, int oldVal, int newVal) {
		picker.unlimitedValue += newVal - 2;
		picker.refreshValues();
	}
}
