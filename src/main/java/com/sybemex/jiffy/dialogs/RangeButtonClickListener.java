package com.sybemex.jiffy.dialogs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;

import com.sybemex.jiffy.helpers.Range;

import java.util.Calendar;

import app.calendar2.RangeUnit;

/**
 * The OK button of a CustomRangeSelectorDialog. A range from the start of the from-day to the end
 * of the to-day is handed to the listener and the dialog closes; a to-day before the from-day
 * keeps the dialog open.
 */
class RangeButtonClickListener implements View.OnClickListener {
    private final CustomRangeSelectorDialog fragment;
    private final AlertDialog dialog;

    RangeButtonClickListener(CustomRangeSelectorDialog fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Range range = selectedRange(fragment);
        if (range == null) {
            return;
        }
        if (fragment.listener != null) {
            fragment.listener.onRangeSelected(range);
        }
        dialog.dismiss();
    }

    /** The range the pickers show; null when the to-day lies before the from-day. */
    static Range selectedRange(CustomRangeSelectorDialog fragment) {
        long start = dayStart(fragment.fromDatePicker, 0);
        // The stop is exclusive: the start of the day after the to-day.
        long stop = dayStart(fragment.toDatePicker, 1);
        return stop <= start ? null : new Range(start, stop, RangeUnit.Custom);
    }

    private static long dayStart(DatePicker picker, int daysAfter) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        day.add(Calendar.DAY_OF_MONTH, daysAfter);
        return day.getTimeInMillis();
    }
}
