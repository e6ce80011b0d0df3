/*
 * Turns a vertical pinch on a CalendarScrollView into a new day height. onScaleBegin records the
 * focus, span, scroll and the first child's height. Each onScale derives a height from the current
 * span, keeps it no smaller than the view, applies it, and rescales the scroll so the point under
 * the fingers stays put. onScaleEnd clears the scaling flag.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.sybemex.jiffy.views.calendar.CalendarScrollView;

public final class CalendarScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final CalendarScrollView calendar;
    public float startFocusY;
    public float startSpan;
    public int startScroll;

    public CalendarScaleListener(CalendarScrollView calendar) {
        this.calendar = calendar;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Uses the current span together with the span and day height captured in onScaleBegin.
        float newDayHeight = StringUtils.interpolate(detector.getCurrentSpanY(), this.startSpan, calendar.dayHeight / this.startSpan, calendar.dayHeight);
        int height = calendar.getHeight();
        // A day is never shorter than the visible view; for example, a view of 800 and a computed
        // 600 give 800.
        if (newDayHeight < height) {
            newDayHeight = height;
        }
        CalendarScrollView.applyNewHeight(calendar, newDayHeight);
        // Keep the content under the gesture focus in place while zooming
        float scaledScroll = StringUtils.interpolate(newDayHeight, calendar.dayHeight, (this.startFocusY + this.startScroll) / calendar.dayHeight, this.startScroll);
        calendar.setScrollY((int)(this.startFocusY - detector.getFocusY() + scaledScroll));
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        this.calendar.isScaling = true;
        this.startFocusY = detector.getFocusY();
        this.startSpan = detector.getCurrentSpanY();
        // Taken from the laid-out first child, so scaling starts from the height actually on
        // screen.
        this.calendar.dayHeight = this.calendar.getChildAt(0).getHeight();
        this.startScroll = this.calendar.getScrollY();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        this.calendar.isScaling = false;
    }
}
