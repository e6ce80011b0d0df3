/*
 * Dialog fragment for entering a work time as hours and minutes in a 24-hour time picker, with a
 * row of suggestion views that each get a click handler. The starting value comes from setDuration
 * or, after recreation, from the saved bundle. Results go to the host activity or a target
 * fragment, whichever implements OverrideListener and is set last. The OK handler and the
 * suggestion handlers receive this fragment.
 */
package com.sybemex.jiffy.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.adapters.WorkTimeSuggestion;
import com.sybemex.jiffy.adapters.WorkTimeSuggestionsAdapter;
import com.sybemex.jiffy.data.JiffyDuration;

public class WorkTimePickerDialog extends DialogFragment {

	private int hours;
	private int minutes;
	private ViewGroup suggestionsContainer;
	OverrideListener listener;
    TimePicker timePicker;

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof OverrideListener)
            listener = (OverrideListener)activity;
        super.onAttach(activity);
    }

    @Override
    public void setTargetFragment(Fragment fragment, int requestCode) {
        // A target fragment set after attach replaces the activity as listener. A fragment that
        // does not implement the interface leaves the previous listener in place.
        if (fragment instanceof OverrideListener) {
            listener = (OverrideListener)fragment;
        }
        super.setTargetFragment(fragment, requestCode);
    }

    @Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("hours", hours);
		outState.putInt("minutes", minutes);
		super.onSaveInstanceState(outState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// On recreation the fields come back from the bundle written in onSaveInstanceState.
		if (savedInstanceState != null) {
			hours = savedInstanceState.getInt("hours");
			minutes = savedInstanceState.getInt("minutes");
		}

		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View view = inflater.inflate(R.layout.dialog_set_worktime, null);

		timePicker = (TimePicker)view.findViewById(R.id.timePicker1);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(hours);
		timePicker.setCurrentMinute(minutes);

		suggestionsContainer = (ViewGroup)view.findViewById(R.id.workhoursSuggestions);
		WorkTimeSuggestionsAdapter suggestions = new WorkTimeSuggestionsAdapter(getActivity());
		// Views are added straight to the container rather than to a list, so every suggestion is
		// built and attached at once.
		for (int i = 0; i < suggestions.getCount(); i++) {
			View convertView = suggestions.getView(i, null, suggestionsContainer);
			suggestionsContainer.addView(convertView);
			WorkTimeSuggestion suggestion = (WorkTimeSuggestion)suggestions.getItem(i);
			convertView.setOnClickListener(new SuggestionClickListener(this, suggestion));
		}

        builder.setView(view);
        builder.setPositiveButton(R.string.ok, new WorkTimeOkListener(this));
        builder.setTitle(R.string.new_worktime);

		return builder.create();
	}

	public void setDuration(long durationMillis) {
		// Splits the millis into JiffyDuration's whole hours and minutes; only those two fields
		// are kept.
		JiffyDuration jDuration = new JiffyDuration(durationMillis);
		this.hours = jDuration.getWholeHours();
		this.minutes = jDuration.getMinutes();
	}
}
