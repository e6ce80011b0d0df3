/*
 * Turns a vertical pinch on the calendar scroll view into a new content height and scroll
 * position. onScaleBegin records the starting focus, vertical span, content height and scroll.
 * Each onScale derives a height from these values and scrolls so that the content under the
 * fingers stays there. visibleAreaOnLayout is true from begin to end.
 */
package app.calendar;

import android.view.ScaleGestureDetector;
import android.view.View;

import app.compat.EnumNames;

import com.sybemex.jiffy.views.calendar.CalendarScrollView;

public final class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public float startSpan;
    public float startFocusY;
    public int startScrollY;
    public final CalendarScrollView scrollView;
    public ZoomScaleListener(CalendarScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        this.scrollView.visibleAreaOnLayout = true;
        this.startFocusY = detector.getFocusY();
        this.startSpan = detector.getCurrentSpanY();
        View contents = this.scrollView.getChildAt(0);
        this.scrollView.dayHeight = (float) contents.getHeight();
        this.startScrollY = this.scrollView.getScrollY();
        return true;
    }

    public final boolean onScale(ScaleGestureDetector detector) {
        // Content pixels per pixel of the starting finger span.
        float scaleFactor = this.scrollView.dayHeight / this.startSpan;
        float newHeight = EnumNames.lerp(detector.getCurrentSpanY(),
                this.startSpan, scaleFactor, this.scrollView.dayHeight);
        // The content is never made shorter than the scroll view itself.
        if (newHeight < this.scrollView.getHeight()) {
            newHeight = (float) this.scrollView.getHeight();
        }

        CalendarScrollView.applyNewHeight(this.scrollView, newHeight);

        // Scales the content point that was under the fingers, then adds the finger movement. With
        // dayHeight 2400, startScrollY 600, focus 300 and newHeight 3200: 800 × 900 / 2400 + 600 =
        // 900 when the fingers are still, which keeps content y 1200 under the focus.
        float newScroll = this.startFocusY - detector.getFocusY()
                + ((newHeight - this.scrollView.dayHeight) * (
                ((float) this.startScrollY + this.startFocusY) / this.scrollView.dayHeight)
                + this.startScrollY);
        this.scrollView.setScrollY((int) newScroll);
        return true;
    }

    public final void onScaleEnd(ScaleGestureDetector detector) {
        this.scrollView.visibleAreaOnLayout = false;
    }

}
