/*
 * A NumberPicker whose value is not bounded by min and max. It shows a five-slot window centred on
 * unlimitedValue and keeps the real selection on the middle index 2. setup fixes the range to 0–4
 * with wrapping off and registers a ValueChangedListener built with this picker. refreshValues
 * rebuilds the labels around the current value.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class UnlimitedNumberPicker extends NumberPicker
{
	private String[] displayedValues = new String[] { "-2", "-1", "0", "1", "2" };
	int unlimitedValue = 0;
	
	public UnlimitedNumberPicker(Context context)
	{
		super(context);
		setup();
	}
	
	public UnlimitedNumberPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setup();
	}
	
	public UnlimitedNumberPicker(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setup();
	}

	private void setup()
	{
		super.setDisplayedValues(displayedValues);
		super.setMinValue(0);
		super.setMaxValue(4);
		super.setValue(2);
		super.setWrapSelectorWheel(false);
		super.setOnValueChangedListener(new ValueChangedListener(this));
		refreshValues();
	}
	
	/* package */final void refreshValues()
	{
		// Relabels the slots from unlimitedValue-2 to +2; with a value of 7 the labels read "5" to
		// "9". A copy of the array is passed to the picker, and the selection is put back on the
		// middle slot.
		for (int i = 0; i < 5; i++)
		{
			displayedValues[i] = String.valueOf(unlimitedValue - 2 + i);
		}
		super.setDisplayedValues(displayedValues.clone());
		super.setValue(2);
	}
	
	public void setUnlimitedValue(int value)
	{
		unlimitedValue = value;
		refreshValues();
	}
	
	public int getUnlimitedValue()
	{
		return unlimitedValue;
	}
}
