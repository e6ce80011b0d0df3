package app.calendar;

import unnamed.DayActionListener;

/**
 * The view that a CalendarDayLayout reports its clicks and long presses to.
 */
public interface OnCalendarDayActionListener extends DayActionListener {
}
