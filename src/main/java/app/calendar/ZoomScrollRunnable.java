/*
 * Zooms and scrolls the calendar so that the hour range from startFraction to endFraction fills
 * the scroll view. With an 800 px view, 8 and 16 give 100 px per hour, a 2400 px day and a start
 * scroll of 800. An empty or reversed range changes nothing.
 */
package app.calendar;

import com.sybemex.jiffy.views.calendar.CalendarView;

public final class ZoomScrollRunnable implements Runnable {
    public final CalendarView calendarView;
    public final float startFraction;
    public final float endFraction;

    public ZoomScrollRunnable(CalendarView calendarView, float startFraction, float
            endFraction) {
        this.calendarView = calendarView;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
    }

    public final void run() {
        float end = this.endFraction;
        float start = this.startFraction;
        float range = Math.max(0.0F, end - start);
        if (range <= 0.0F) {
            return;
        }
        float hourHeight = (float)this.calendarView.getCalendarScroll().getMeasuredHeight() / range;

        this.calendarView.getCalendarScroll().setLastHeight(24 * hourHeight);
        this.calendarView.getCalendarScroll().setStartY((int)(hourHeight * start));
    }
}
