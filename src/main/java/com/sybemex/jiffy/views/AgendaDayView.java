/*
 * Shows one day's agenda list under a formatted date label, and lets an override dialog replace
 * that day's work time. The layout is inflated once, at construction. setDay then binds a
 * day-range adapter and sets the label. applyOverride stores or drops the override and then
 * rebuilds the shared work-time state.
 */
package com.sybemex.jiffy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.adapters.DayAdapter;
import com.sybemex.jiffy.data.JiffyDuration;
import com.sybemex.jiffy.data.OverrideWorkTime;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.WorkTime;
import com.sybemex.jiffy.dialogs.OverrideListener;
import unnamed.CalendarUtils;
import app.calendar2.RangeUnit;

import java.util.Calendar;

public class AgendaDayView extends FrameLayout implements OverrideListener {
	private AbsListView agendaList;
	private TextView dateLabel;
	private Calendar day;
	private boolean initialized = false;
	private JiffyDuration duration;

	public AgendaDayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public AgendaDayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public AgendaDayView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Every constructor calls this, so the hosting context must implement
	 * AdapterView.OnItemClickListener; otherwise the cast throws ClassCastException when the view
	 * is created.
	 */
	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.fragment_agenda, null);
		agendaList = (AbsListView) view.findViewById(R.id.agendalist);
		agendaList.setOnItemClickListener((AdapterView.OnItemClickListener) getContext());
		dateLabel = (TextView) view.findViewById(R.id.currentDate);
		dateLabel.setTypeface(JiffyApplication.robotoLight);
		addView(view);
	}

	/**
	 * Each call installs a new adapter, so the list reflects only the most recent day.
	 */
	public void setDay(Calendar day) {
		this.day = day;
		agendaList.setAdapter(new DayAdapter(getContext(), day,
				RangeUnit.Day));
		updateDateLabel();
	}

    public Calendar getDay() {
        return day;
    }

	private void updateDateLabel() {
		if (dateLabel != null && day != null) {
			String dateString = CalendarUtils.formatDate(day, getContext());
			dateLabel.setText(dateString);
		}
	}

	/**
	 * setDay must have been called first, because day is used both for the lookup and for the new
	 * override.
	 */
	@Override
	public void applyOverride(long duration) {
		WorkTime workTime = JiffyApplication.getWorkTimeState().getWorkTime(
				day, null);
        OverrideWorkTime owt = new OverrideWorkTime(day, duration);
        // An override equal to the regular work time is removed instead of stored
        if (workTime.getDurationMillis() == owt.getDurationMillis())
            TimeDataStore.removeOverride(owt);
        else
		    TimeDataStore.saveOverride(owt);
		// Rebuilds the application's work-time state after the store changes, so later getWorkTime
		// calls see the new or removed override.
		JiffyApplication.instance.initWorkTimeState();
		this.duration = new JiffyDuration(duration);
	}

}
