package com.sybemex.jiffy.views;

import android.content.DialogInterface;

/**
 * OK button of a TimePickerFragment: takes the hours and minutes turned on its pickers.
 */
final class PositiveButtonListener implements DialogInterface.OnClickListener {
	private final TimePickerFragment fragment;

	PositiveButtonListener(TimePickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.setHour(fragment.hourPicker.getUnlimitedValue());
		fragment.setMinute(fragment.minutePicker.getValue());
	}
}
