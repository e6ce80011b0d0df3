/*
 * Spinner that reports a reselection: AdapterView calls onItemSelected only when the position
 * changes, so when setSelection is given the current position this class calls the listener itself
 * after the normal update.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class NDSpinner extends Spinner {
	public NDSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NDSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setSelection(int position) {
		// Compared before the super call, which updates the selected position.
		boolean sameItem = position == getSelectedItemPosition();
		super.setSelection(position);
		if (sameItem && getOnItemSelectedListener() != null) {
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
		}
	}

	@Override
	public void setSelection(int position, boolean animate) {
		boolean sameItem = position == getSelectedItemPosition();
		super.setSelection(position, animate);
		if (sameItem && getOnItemSelectedListener() != null) {
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
		}
	}
}
