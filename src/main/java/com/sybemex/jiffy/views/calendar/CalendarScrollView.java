/*
 * Scrolls a single calendar child vertically, passes pinch gestures to a scale listener that
 * changes the child's zoom height, and tells the child which part of it is visible. Heights are
 * held as dayHeight, from which the hour height and the visible time span in hours are derived. A
 * pending startY is applied once after the next layout. visibleAreaOnLayout decides whether the
 * visible rect is sent on layout or on scroll, never both.
 */
package com.sybemex.jiffy.views.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.widget.NestedScrollView;

import unnamed.CalendarScaleListener;
import app.calendar.VisibleAreaAware;
import unnamed.ZoomHeightAware;

public class CalendarScrollView extends NestedScrollView {

    public final Rect visibleRect = new Rect();
    public int startY = -1;

    public final ScaleGestureDetector scaleDetector;
    /** True while a pinch is in progress; CalendarScaleListener keeps it. */
    public boolean isScaling;


    public CalendarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFillViewport(true);
        scaleDetector = new ScaleGestureDetector(getContext(), new CalendarScaleListener(this));
    }

    private void setNewHeight(final float hourHeight) {
        // The first child must implement ZoomHeightAware, or the cast throws.
        if (getChildCount() > 0) {
            ((ZoomHeightAware)getChildAt(0)).setZoomHeight(hourHeight);
        }
    }

    public static void applyNewHeight(CalendarScrollView view, float height) {
        view.setNewHeight(height);
    }


    public float dayHeight;

    public float getHourHeight() {
        return dayHeight / 24f;
    }


    /**
     * Stores the value as the whole day's height, so getHourHeight divides it by 24, and passes
     * the same value to the child.
     */
    public void setLastHeight(final float hourHeight) {
        this.dayHeight = hourHeight;
        setNewHeight(hourHeight);
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Normal scroll and child handling runs first; the method returns the scale detector's
        // result, not super's.
        super.dispatchTouchEvent(ev);

        return scaleDetector.onTouchEvent(ev);
    }


    public boolean visibleAreaOnLayout;

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // startY is applied once after layout, when the child has its size, then reset to -1 so
        // later layouts keep the user's scroll.
        if (startY > -1) {
            setScrollY(startY);
            startY = -1;
        }

        if (visibleAreaOnLayout) {
            final Rect rect = this.visibleRect;
            // visibleRect is reused and handed over as the same instance each time, so the child
            // sees its contents overwritten on the next update.
            getDrawingRect(rect);

            if (getChildAt(0) instanceof VisibleAreaAware) {
                VisibleAreaAware cc = (VisibleAreaAware)getChildAt(0);
                cc.setVisibleArea(rect);
            }
        }
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (!visibleAreaOnLayout) {
            final Rect rect = visibleRect;
            getDrawingRect(rect);

            if (getChildAt(0) instanceof VisibleAreaAware) {
                VisibleAreaAware cc = (VisibleAreaAware)getChildAt(0);
                cc.setVisibleArea(rect);
            }
        }
    }




    public float getTopTime() {
        // Gives the time in hours at the top edge. With dayHeight 2400 the hour height is 100, so
        // scrollY 850 gives 8.5, and a 600 px tall view then makes getBottomTime 14.5.
        return (float)getScrollY() / getHourHeight();
    }

    public float getBottomTime() {
        return getTopTime()  + ((float)getHeight()) / getHourHeight();
    }

}
