/*
 * Fetches the entries of the range that DateRange.forPeriod builds from a date and period, once,
 * in the constructor. Each entry is bound to a two-line row: start and end times above, elapsed
 * time below. Rows stay in the order DataStore returns the entries.
 */
package com.sybemex.jiffy.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybemex.jiffy.data.DataStore;
import com.sybemex.jiffy.data.JiffyDuration;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.helpers.DateRange;
import com.sybemex.jiffy.helpers.Period;

import java.util.Calendar;
import java.util.List;

/**
 * Lists the entries of the period around a date: start and end time, and the duration.
 * A running entry shows no end.
 */
public class TimeDataAdapter extends BaseAdapter {
    private final Context context;
    private final List<TimeData> times;

    public TimeDataAdapter(Context context, Calendar date, Period period) {
        this.context = context;
        this.times = DataStore.getTimes(DateRange.forPeriod(date, period));
    }

    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public Object getItem(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return times.get(position).getKey();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        TimeData time = times.get(position);
        java.text.DateFormat format = DateFormat.getTimeFormat(context);
        // DateFormat.format receives the boxed millisecond value and reads it as a point in time.
        String start = format.format(time.getStartTime());
        // An end time of zero or less marks a running entry, and its end is left blank.
        String end = time.getEndTime() > 0 ? format.format(time.getEndTime()) : "";
        ((TextView) view.findViewById(android.R.id.text1)).setText(start + " - " + end);
        // A running entry is measured up to now. For example, one started 90 minutes ago gives
        // 5,400,000 ms, so its duration grows each time the row is bound.
        long endMillis = time.getEndTime() > 0 ? time.getEndTime() : System.currentTimeMillis();
        ((TextView) view.findViewById(android.R.id.text2))
                .setText(new JiffyDuration(endMillis - time.getStartTime()).formatHoursMinutes());
        return view;
    }
}
