package com.sybemex.jiffy;

import com.sybemex.jiffy.data.BaseWorkTime;
import com.sybemex.jiffy.data.OverrideWorkTime;
import com.sybemex.jiffy.data.WorkTime;

import java.util.Calendar;
import java.util.List;

import app.di.AppContainer;
import app.model2.WorkDay;

/**
 * Finds the work time expected on a day: an override for that day if one is given, else the base
 * work time of its weekday, from the app's weekly schedule (AppContainer.getFallback()).
 */
public class WorkTimeFinder {
    private Calendar day;
    private WorkTime current;

    /** Makes the given day the current one and looks up its work time. */
    public void update(Calendar day) {
        prepare(day);
        current = getWorkTime(day, null);
    }

    /** Makes the given day the current one; its work time is looked up by getWorkTime. */
    public void prepare(Calendar day) {
        this.day = (Calendar) day.clone();
    }

    public Calendar getDay() {
        return day;
    }

    /** The work time of the day last passed to update, or null before that. */
    public WorkTime getCurrent() {
        return current;
    }

    /** The first override in the list that matches the day wins; a null list means none. */
    public WorkTime getWorkTime(Calendar day, List<OverrideWorkTime> overrides) {
        if (overrides != null) {
            for (OverrideWorkTime override : overrides) {
                if (override.matchesDay(day)) {
                    return override;
                }
            }
        }
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        WorkDay workDay = AppContainer.getFallback().forDay(weekday);
        return new BaseWorkTime(weekday, workDay.workHours);
    }
}
