/*
 * Positions one day's time blocks vertically by their start and stop hours, scaling the view's
 * height to the number of hours in that day. onMeasure must run first: it derives pixelsPerHour
 * from the day's length and sizes each block, and onLayout and dispatchDraw then read that value
 * to place blocks and draw hour lines. Clicks and long clicks on the layout or on a block all
 * become one refresh call on the listener, which is cast to CalendarView. Visible-area updates are
 * passed on to children that accept them.
 */
package app.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.time.Clock;

import com.sybemex.jiffy.views.calendar.CalendarTimeBlock;
import com.sybemex.jiffy.views.calendar.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A {@link ViewGroup} that lays out the {@link CalendarTimeBlock}s of one day on an hourly scale,
 * optionally drawing hour lines and a separator line at its right edge.
 */
public final class CalendarDayLayout extends ViewGroup
        implements VisibleAreaAware, View.OnClickListener, View.OnLongClickListener {

    /**
     * Day whose midnight sets the hour scale; when null, onMeasure falls back to a calendar from
     * Clock.newCalendar.
     */
    public Calendar startOfDay;

    /**
     * Must be set before the first measure, because onMeasure and onLayout iterate it without a
     * null check; only views in this list are sized and positioned.
     */
    public ArrayList<CalendarTimeBlock> timeBlocks;

    public OnCalendarDayActionListener onCalendarDayActionListener;

    /**
     * Used for both the hour lines and the right-edge separator, so it must be set whenever either
     * flag is on.
     */
    public Paint paint;

    /**
     * Written by onMeasure and read by onLayout and dispatchDraw; it stays 0 until the first
     * measure pass.
     */
    public double pixelsPerHour;

    public boolean drawSeparator;

    public boolean drawHourLines;

    /**
     * Height of each hour line, and the separator's width less one pixel.
     */
    public float separatorThickness;
    /**
     * Fields keep their Java defaults here, so the list, paint and listener must be assigned
     * before measuring or drawing.
     */
    public CalendarDayLayout(Context context) {
        super(context);
    }

    /**
     * Returns the list held in timeBlocks itself, so edits through it change what the next measure
     * and layout use.
     */
    public List<CalendarTimeBlock> getTimes() {
        return this.timeBlocks;
    }

    public void setDrawSeparatorLine(boolean drawSeparator) {
        this.drawSeparator = drawSeparator;
    }

    @Override
    public void setVisibleArea(Rect visibleArea) {
        // Children that do not implement VisibleAreaAware are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof VisibleAreaAware) {
                ((VisibleAreaAware)getChildAt(i)).setVisibleArea(visibleArea);
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Lines are drawn before the children so that blocks paint over them. The loop runs i = 1
        // to 23, leaving no line at the top or bottom edge; with pixelsPerHour 100, lines sit at y
        // = 100, 200, up to 2300.
        if (drawHourLines) {
            for (int i = 1; i < 24; i++) {
                float top = (float) (i * pixelsPerHour);
                canvas.drawRect(0, top, (float) getMeasuredWidth(), top + separatorThickness, paint);
            }
        }
        super.dispatchDraw(canvas);
        // Drawn after the children so it sits on top of them; with width 300 and thickness 2 it
        // spans x = 297 to 300.
        if (drawSeparator) {
            canvas.drawRect(getMeasuredWidth() - 1 - separatorThickness, 0,
                    getMeasuredWidth(), getMeasuredHeight(),
                    paint);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float y = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float y = ev.getY();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens without a listener. A click on this layout and a click on a time block
        // end in the same refresh call; any other view is ignored.
        if (onCalendarDayActionListener != null) {
            if (view == this) {
                int height = getHeight();
                // The listener must be a CalendarView, or this cast throws ClassCastException.
                CalendarView calendarView = ((CalendarView)onCalendarDayActionListener);

                calendarView.onCalendarUpdate();
            } else if (view instanceof CalendarTimeBlock) {
                CalendarTimeBlock calendarTimeBlock = (CalendarTimeBlock) view;
                OnCalendarDayActionListener listener = onCalendarDayActionListener;

                ((CalendarView)listener).onCalendarUpdate();
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final boolean onLongClick(View view) {
        // The listener is used here without a null check, and any view other than this layout is
        // cast to CalendarTimeBlock. Long clicks therefore need a CalendarView listener and may
        // only come from the layout or its blocks.
        int height = getHeight();
        if (view == this) {
            CalendarView calendarView = ((CalendarView)onCalendarDayActionListener);
            calendarView.onCalendarUpdate();
        } else {
            OnCalendarDayActionListener listener = onCalendarDayActionListener;
            CalendarTimeBlock eventView = (CalendarTimeBlock) view;

            ((CalendarView)listener).onCalendarUpdate();
        }
        // Returning true consumes the long click, so no click is reported for the same press.
        return true;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (CalendarTimeBlock eventView : timeBlocks) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) eventView.getLayoutParams();
            // Start time is in hours. Adding 0.5 before the int cast rounds to the nearest pixel:
            // start 9.5 at 41.67 px per hour gives 395.9, which becomes 396.
            int yStart = (int) (eventView.getStartTime() * pixelsPerHour + 0.5);
            // Horizontal position comes only from the start margin; no other offset is applied.
            int xStart = layoutParams.getMarginStart();

            eventView.layout(xStart, yStart, xStart + eventView.getMeasuredWidth(),
                    yStart + eventView.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is used whatever the spec's mode, so the layout always takes the full offered
        // height.
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Cloned so that zeroing the time fields below does not modify startOfDay.
        Calendar cal = (Calendar) (startOfDay != null ? startOfDay : Clock.newCalendar()).clone();
        // Set the time of day to hour 0.0, split into hour, minute, second and millisecond.
        double hours = 0.0;
        int hour = (int) hours;
        double minutes = (hours - hour) * 60.0;
        int minute = (int) minutes;
        double seconds = (minutes - minute) * 60.0;
        int second = (int) seconds;
        // All four fields become 0, so cal is midnight at the start of that day.
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        cal.set(Calendar.MILLISECOND, (int) ((seconds - second) * 100.0));
        Calendar cal2 = (Calendar) cal.clone();
        // Adding one calendar day keeps the wall-clock time, so on daylight-saving change days the
        // gap is 23 or 25 hours instead of 24.
        cal2.add(Calendar.DAY_OF_MONTH, 1);
        // With height 2400 this gives 100 px per hour on a 24-hour day and 96 on a 25-hour day.
        pixelsPerHour = (float) height / (int) TimeUnit.MILLISECONDS.toHours(cal2.getTimeInMillis() -
                cal.getTimeInMillis());

        for (CalendarTimeBlock eventView : timeBlocks) {
            // Truncated, not rounded: a block from 9.0 to 10.5 at 100 px per hour is 150 px tall.
            int childHeight = (int) ((eventView.getStopTime() - eventView.getStartTime()) *
                    pixelsPerHour);

            MarginLayoutParams childParams = (MarginLayoutParams) eventView.getLayoutParams();
            // Each block gets the full width less its left and right margins, e.g. 300 − (4 + 4) =
            // 292 px.
            int childWidth = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) -
                    (childParams.rightMargin + childParams.leftMargin), MeasureSpec.EXACTLY);

            eventView.measure(childWidth, MeasureSpec.makeMeasureSpec(childHeight,
                    MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    public OnCalendarDayActionListener getOnCalendarDayActionListener() {
        return onCalendarDayActionListener;
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        // Children added without params get MarginLayoutParams, which onMeasure and onLayout cast
        // to.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Params inflated from XML are MarginLayoutParams too, so margins set there are honoured.
        LayoutParams layoutParams = new MarginLayoutParams(getContext(), attrs);
        return layoutParams;
    }

    public Calendar getStartOfDay() {
        return startOfDay;
    }

    public void setOnCalendarDayActionListener(OnCalendarDayActionListener listener) {
        this.onCalendarDayActionListener = listener;
    }

    public void setStartOfDay(Calendar start) {
        this.startOfDay = start;
    }
}
