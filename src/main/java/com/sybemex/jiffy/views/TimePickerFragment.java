/*
 * Runs a dialog that lets the user pick an hour count with an UnlimitedNumberPicker and a minute
 * from 0 to 59. Callers can preset the values with setHour and setMinute before the dialog is
 * shown. onCreateDialog prefers values saved in the instance state, builds the pickers from the
 * fields, and attaches a PositiveButtonListener that is given this fragment. onSaveInstanceState
 * writes the current picker values so a recreated dialog starts from them.
 */
package com.sybemex.jiffy.views;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sybemex.jiffy.R;

public class TimePickerFragment extends DialogFragment
{
	private int hour;
	private int minute;
	UnlimitedNumberPicker hourPicker;
	NumberPicker minutePicker;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Saved values override anything set through setHour or setMinute, so a recreated dialog
		// keeps what the user had picked.
		if (savedInstanceState != null)
		{
			hour = savedInstanceState.getInt("hour");
			minute = savedInstanceState.getInt("minute");
		}
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.adjustment_value_label);
		
		builder.setView(buildContent());
		
		builder.setPositiveButton(R.string.ok, new PositiveButtonListener(this));
		
		return builder.create();
	}
	
	/**
	 * A LinearLayout defaults to horizontal orientation, so the hour picker, the colon and the
	 * minute picker sit in one centred row. Both pickers are seeded from the hour and minute
	 * fields.
	 */
	private View buildContent()
	{
		LinearLayout layout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		layout.setLayoutParams(params);
		layout.setGravity(Gravity.CENTER);

		hourPicker = new UnlimitedNumberPicker(getActivity());
		hourPicker.setUnlimitedValue(hour);
		layout.addView(hourPicker);

		TextView colon = new TextView(getActivity());
		colon.setText(":");
		layout.addView(colon);
		
		minutePicker = new NumberPicker(getActivity());
		minutePicker.setMinValue(0);
		minutePicker.setMaxValue(59);
		minutePicker.setValue(minute);
		layout.addView(minutePicker);
		
		return layout;
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		// Once the dialog has built the pickers, saves the values turned on them; before that,
		// saves the fields, which only setHour and setMinute change.
		if (hourPicker != null)
		{
			savedInstanceState.putInt("hour", hourPicker.getUnlimitedValue());
			savedInstanceState.putInt("minute", minutePicker.getValue());
		}
		else
		{
			savedInstanceState.putInt("hour", hour);
			savedInstanceState.putInt("minute", minute);
		}
		super.onSaveInstanceState(savedInstanceState);
	}
	
	public void setHour(int value)
	{
		hour = value;
	}
	
	public void setMinute(int value)
	{
		minute = value;
	}
}
