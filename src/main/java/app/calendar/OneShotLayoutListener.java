/*
 * Runs an action once, on the next global layout: it first removes itself from the calendar scroll
 * view's tree observer so that later layouts do not trigger it, then runs the action.
 */
package app.calendar;

import android.view.ViewTreeObserver;

import com.sybemex.jiffy.views.calendar.CalendarView;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CalendarView need;
    public final Runnable action;
    public OneShotLayoutListener(CalendarView need, Runnable action) {
        this.need = need;
        this.action = action;
    }

    public final void onGlobalLayout() {
        this.need.getCalendarScroll().getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
        this.action.run();
    }
}
