/*
 * Abstract fragment base holding a date, set to the moment of construction, and a range unit that
 * starts as Day.
 */
package com.sybemex.jiffy.fragments;

import com.sybemex.jiffy.JiffyFragment;
import app.calendar2.RangeUnit;

import java.util.Calendar;

public abstract class DateRangeFragment extends JiffyFragment {

    /**
     * The date for the fragment.
     */
    protected Calendar calendar;

    protected RangeUnit rangeType = RangeUnit.Day;

	public DateRangeFragment() {
		calendar = Calendar.getInstance();
	}

}
