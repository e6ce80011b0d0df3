/*
 * Dialog fragment where the user picks an hour adjustment and a minute value and confirms with an
 * OK button. The hour uses an UnlimitedNumberPicker whose five-slot wheel updates a running
 * unlimitedValue through PickerValueListener, and the minute uses a plain 0 to 59 NumberPicker.
 * Both values are written to the saved state and read back when the dialog is recreated.
 */
package app.timegrid;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import app.ui2.DialogClickListener;

import com.sybemex.jiffy.R;


/**
 * Dialog for picking a time adjustment in hours and minutes.
 */
public class TimeAdjustmentDialog extends DialogFragment {

	public UnlimitedNumberPicker hourPicker;
	public NumberPicker minutePicker;
	public int hour;
	public int minute;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		// A saved bundle overrides hour and minute with the values written in onSaveInstanceState.
		if (savedInstanceState != null) {
			hour = savedInstanceState.getInt("hour");
			minute = savedInstanceState.getInt("minute");
		}

		AlertDialog.Builder adb = new AlertDialog.Builder(requireContext());
		adb.setTitle(R.string.adjustment_value_label);

		LinearLayout container = new LinearLayout(requireContext());
		LinearLayout.LayoutParams containerSpecs = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		containerSpecs.gravity = Gravity.CENTER;
		container.setLayoutParams(containerSpecs);
		container.setGravity(Gravity.CENTER);

		// The local shadows the field until it is assigned below.
		UnlimitedNumberPicker hourPicker = new UnlimitedNumberPicker(requireContext());
		String[] labels = new String[]{"-2", "-1", "0", "1", "2"};
		hourPicker.labels = labels;
		hourPicker.unlimitedValue = 0;
		hourPicker.setDisplayedValues(labels);
		hourPicker.setMinValue(0);
		hourPicker.setMaxValue(4);
		// Starts on the middle slot, labelled "0"; each step changes unlimitedValue by newVal -
		// oldVal, e.g. moving from slot 2 to 3 adds 1.
		hourPicker.setValue(2);
		// Without wrapping, a move from the last slot to the first cannot produce a jump of -4 in
		// newVal - oldVal.
		hourPicker.setWrapSelectorWheel(false);
		hourPicker.setOnValueChangedListener(new PickerValueListener(hourPicker));
		hourPicker.fillLabels();

		// Kept in the field so onSaveInstanceState can read its unlimitedValue.
		this.hourPicker = hourPicker;
		// Applied after the listener is attached, using the hour that may have been restored from
		// the bundle above.
		hourPicker.setUnlimitedValue(hour);

		container.addView(this.hourPicker);
		TextView separator = new AppCompatTextView(requireContext(), null);
		separator.setText(":");
		container.addView(separator);

		this.minutePicker = new NumberPicker(requireContext());
		this.minutePicker.setMinValue(0);
		this.minutePicker.setMaxValue(59);
		this.minutePicker.setValue(this.minute);

		container.addView(this.minutePicker);
		adb.setView(container);

		DialogClickListener dcl = new DialogClickListener(1, this);
		adb.setPositiveButton(R.string.ok, dcl);
		return adb.create();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read in onCreateDialog.
		outState.putInt("hour", hourPicker != null ? hourPicker.unlimitedValue : hour);
		// Before the dialog is built the pickers are null, so the stored hour and minute fields
		// are saved instead.
		outState.putInt("minute", minutePicker != null ? minutePicker.getValue() : minute);
		super.onSaveInstanceState(outState);
	}
}
