/*
 * Dialog fragment where the user picks a start date and an end date with two date pickers, preset
 * from a Range given through setRange. The host activity must implement RangeSelectListener,
 * because onAttach casts it without a check. Cancelling sends null to that listener. The OK button
 * gets its click handler in onStart, after the dialog exists.
 */
package com.sybemex.jiffy.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.helpers.Range;

import java.util.Calendar;

public class CustomRangeSelectorDialog extends DialogFragment {

    DatePicker fromDatePicker;
	DatePicker toDatePicker;
    RangeSelectListener listener;

    @Override
    public void onAttach(Activity activity) {
        listener = (RangeSelectListener)activity;
        super.onAttach(activity);
    }

    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
	    super.onStart();

	    // getDialog is null when the fragment is not shown as a dialog. getButton needs a dialog
	    // that is already shown, which is why the handler is attached here and not when the dialog
	    // is built.
	    AlertDialog dialog = (AlertDialog)getDialog();
	    if (dialog != null) {

	        Button okButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
	        // This replaces the click handler that the builder installed for the positive button,
	        // so the builder's automatic dismiss on OK no longer runs.
	        okButton.setOnClickListener(new RangeButtonClickListener(this, dialog));
	    }
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = inflater.inflate(R.layout.dialog_custom_range, null);

		TextView titleView = (TextView)view.findViewById(R.id.dialogTitleText);
		titleView.setTypeface(JiffyApplication.typeface);

		fromDatePicker = (DatePicker)view.findViewById(R.id.fromDate);
        toDatePicker = (DatePicker)view.findViewById(R.id.toDate);

        if (range != null) {
            fromDatePicker.getCalendarView().setDate(range.getStartMillis());
            // Uses one millisecond before the stop time, so a stop at midnight shows the day
            // before it.
            toDatePicker.getCalendarView().setDate(range.getStopMillis() - 1);
        }

        int rangeWeeks = TimeDataStore.getRangeWeeks();
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.WEEK_OF_YEAR, -rangeWeeks);

        builder.setView(view);
        builder.setPositiveButton(R.string.ok, new RangeOkListener(this));
		return builder.create();
	}

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null)
            listener.onRangeSelected(null);
        super.onCancel(dialog);
    }

    private Range range;
    public void setRange(Range range) {
        this.range = range;
    }

}
