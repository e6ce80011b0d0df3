/*
 * Builds three WorkTimeSuggestion values once, in the constructor, from today's scheduled work
 * time. It copies them into SuggestedTime items on a SuggestedTimeAdapter, which draws the rows.
 * Both lists share positions, so getItem returns the suggestion whose row is shown.
 */
package com.sybemex.jiffy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.SuggestedTime;
import unnamed.SuggestedTimeAdapter;

/**
 * The work-time picker's suggestions: today's scheduled work time (eight hours when none is set),
 * half of it, and a day off. Rows are drawn by unnamed.SuggestedTimeAdapter.
 */
public class WorkTimeSuggestionsAdapter extends BaseAdapter {
    private static final long DEFAULT_WORK_TIME = 8 * 3600000L;

    private final List<WorkTimeSuggestion> suggestions = new ArrayList<>();
    private final SuggestedTimeAdapter rows = new SuggestedTimeAdapter();

    public WorkTimeSuggestionsAdapter(Context context) {
        // Read once, so a change to the schedule or a new day is seen only by a new adapter.
        long workTime = JiffyApplication.getWorkSchedule().getWorkTime(Calendar.getInstance(), null).getDuration();
        // A day with zero scheduled time falls back to 28,800,000 ms, which is eight hours.
        if (workTime == 0) {
            workTime = DEFAULT_WORK_TIME;
        }
        suggestions.add(new WorkTimeSuggestion(context.getString(R.string.suggest_full_working_day), workTime));
        // Integer halving: 28,800,000 gives 14,400,000 ms, which is four hours.
        suggestions.add(new WorkTimeSuggestion(context.getString(R.string.suggest_half_working_day), workTime / 2));
        suggestions.add(new WorkTimeSuggestion(context.getString(R.string.suggest_day_off), 0L));
        List<SuggestedTime> items = new ArrayList<>();
        for (WorkTimeSuggestion suggestion : suggestions) {
            // Added in the same order as suggestions, so row i draws suggestion i.
            items.add(new SuggestedTime(suggestion.name, suggestion.millis));
        }
        // Both fields must be set before the first getView, which hands drawing to rows.
        rows.items = items;
        rows.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id; the list is fixed after construction.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rows.getView(position, convertView, parent);
    }
}
