package app.timegrid;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui2.DialogClickListener;

import com.sybemex.jiffy.R;

import app.receiver.h_2;

import k.f1_2;

/**
 * Dialog for picking a time adjustment in hours and minutes.
 */
public class TimeAdjustmentDialog extends DialogFragment {

	public UnlimitedNumberPicker hourPicker;
	public NumberPicker minutePicker;
	public int hour;
	public int minute;

	@Override
	public final Dialog B0(Bundle savedInstanceState) {
		// A saved bundle overrides hour and minute with the values written in g0.
		if (savedInstanceState != null) {
			hour = savedInstanceState.getInt("hour");
			minute = savedInstanceState.getInt("minute");
		}

		h_2 adb = new h_2(y());
		adb.h(R.string.adjustment_value_label);

		LinearLayout container = new LinearLayout(y());
		LinearLayout.LayoutParams containerSpecs = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		containerSpecs.gravity = Gravity.CENTER;
		container.setLayoutParams(containerSpecs);
		container.setGravity(Gravity.CENTER);

		UnlimitedNumberPicker hourPicker = new UnlimitedNumberPicker(y());
		// Indices 0 to 4 show the labels -2 to 2, and value 2 is the centre "0" label.
		String[] labels = new String[]{"-2", "-1", "0", "1", "2"};
		hourPicker.labels = labels;
		hourPicker.unlimitedValue = 0;
		hourPicker.setDisplayedValues(labels);
		hourPicker.setMinValue(0);
		hourPicker.setMaxValue(4);
		hourPicker.setValue(2);
		// With wrapping on, a step from index 4 to 0 would add -4 to the unlimited value in
		// PickerValueListener.
		hourPicker.setWrapSelectorWheel(false);
		hourPicker.setOnValueChangedListener(new PickerValueListener(hourPicker));
		hourPicker.fillLabels();

		this.hourPicker = hourPicker;
		hourPicker.setUnlimitedValue(hour);

		container.addView(this.hourPicker);
		TextView separator = new f1_2(o0(), null);
		separator.setText(":");
		container.addView(separator);

		this.minutePicker = new NumberPicker(y());
		this.minutePicker.setMinValue(0);
		this.minutePicker.setMaxValue(59);
		this.minutePicker.setValue(this.minute);

		container.addView(this.minutePicker);
		adb.j(container);

		DialogClickListener dcl = new DialogClickListener(1, this);
		adb.f(R.string.ok, dcl);
		return adb.d();
	}

	@Override
	public final void g0(Bundle outState) {
		// These keys must match the ones read in B0.
		outState.putInt("hour", hour);
		outState.putInt("minute", minute);
		super.g0(outState);
	}
}
