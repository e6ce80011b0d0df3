/*
 * Lays out calendar time blocks vertically over one day, giving each hour an equal share of the
 * height. onMeasure derives hourHeight from the height and the current day's hour count, then
 * sizes each block from its start and stop times; onLayout reuses that hourHeight to position
 * blocks, so measuring must precede layout. dispatchDraw paints hour lines under the children and
 * an optional right-edge separator over them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.calendar.VisibleAreaAware;

import com.sybemex.jiffy.views.calendar.CalendarTimeBlock;
import com.sybemex.jiffy.views.calendar.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class DayTimelineView2 extends ViewGroup implements VisibleAreaAware, View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Both onMeasure and onLayout walk this list rather than the child list, so it must be
     * non-null and each block needs MarginLayoutParams.
     */
    public ArrayList<CalendarTimeBlock> timeBlocks;
    public boolean drawSeparatorLine;
    /**
     * Pixels per hour, set in onMeasure; a height of 2400 over a 24-hour day gives 100.
     */
    public double hourHeight;

    public boolean drawHourLines;
    public Paint dividerPaint;
    public float lineThickness;

    public DayActionListener onDayActionListener;

    public Calendar startOfDay;

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Default margin params keep the MarginLayoutParams casts in onMeasure and onLayout valid
        // for children added without params.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (drawHourLines) {
            // Lines sit at hours 1 to 23 only, each lineThickness tall from i * hourHeight
            // downward.
            for (int i = 1; i < 24; i++) {
                float y = (float) (i * hourHeight);
                canvas.drawRect(0, y, getMeasuredWidth(), y + lineThickness, dividerPaint);
            }
        }
        // Children draw between the two passes, covering the hour lines but lying under the
        // separator.
        super.dispatchDraw(canvas);
        if (drawSeparatorLine) {
            canvas.drawRect(getMeasuredWidth() - 1 - lineThickness, 0, getMeasuredWidth(), getMeasuredHeight(),
                    dividerPaint);
        }
    }

    public DayActionListener getOnCalendarDayActionListener() {
        return onDayActionListener;
    }

    public Calendar getStartOfDay() {
        return startOfDay;
    }

    public List<CalendarTimeBlock> getTimes() {
        return timeBlocks;
    }

    @Override
    public void onClick(View v) {
        // The listener is expected to be a CalendarView; a click on the day itself triggers no action
        if (onDayActionListener != null && v == this) {
            getHeight();
            ((CalendarView) onDayActionListener).getClass();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (View v : timeBlocks) {
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            final double startTime = ((CalendarTimeBlock) v).getStartTime();
            // Adding 0.5 before the cast rounds to the nearest pixel: start 9.5 at 62.5 px per
            // hour gives 593.75, then 594.
            final int topOffset = (int) (startTime * hourHeight + 0.5);
            final int startOffset = lp.getMarginStart();
            v.layout(startOffset, topOffset, startOffset + v.getMeasuredWidth(),
                    topOffset + v.getMeasuredHeight());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        getHeight();
        DayActionListener listener = onDayActionListener;

        if (v == this) {
            ((CalendarView) listener).getClass();
        } else {
            CalendarTimeBlock block = (CalendarTimeBlock) v;
            ((CalendarView) listener).getClass();
        }

        // Long presses are always reported as consumed, on the day or on a block.
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Hours run from local midnight to the next midnight, so the count is usually 24 but 23 or
        // 25 on a daylight-saving day, and hourHeight shrinks or grows to match.
        Calendar start = CalendarFactory.nowCalendar();
        start = (Calendar) start.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);

        Calendar stop = (Calendar) start.clone();
        stop.add(Calendar.DAY_OF_MONTH, 1);

        long duration = stop.getTimeInMillis() - start.getTimeInMillis();
        final int hours = (int) (duration / (3600 * 1000));
        hourHeight = (float) height / hours;

        for (final CalendarTimeBlock v : timeBlocks) {
            final double startTime = v.getStartTime();
            final double stopTime = v.getStopTime();
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            // Each block gets the full width minus its horizontal margins and a height of duration
            // times hourHeight, truncated: 9.0 to 10.5 at 100 px per hour is 150 px.
            v.measure(MeasureSpec.makeMeasureSpec(width - (lp.rightMargin + lp.leftMargin), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) ((stopTime - startTime) *
                                    hourHeight), MeasureSpec.EXACTLY)
            );
        }

        // Both dimensions come from the spec sizes regardless of mode, matching the height
        // hourHeight was derived from.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            event.getY();
        }
        return super.onTouchEvent(event);
    }

    public void setDrawSeparatorLine(boolean drawSeparatorLine) {
        this.drawSeparatorLine = drawSeparatorLine;
    }

    public void setOnCalendarDayActionListener(DayActionListener onClickListener) {
        onDayActionListener = onClickListener;
    }

    public void setStartOfDay(Calendar startOfDay) {
        this.startOfDay = startOfDay;
    }

    @Override
    public void setVisibleArea(Rect visibleArea) {
        // Only direct children implementing VisibleAreaAware receive the rectangle.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof VisibleAreaAware) {
                ((VisibleAreaAware) v).setVisibleArea(visibleArea);
            }
        }
    }

    public DayTimelineView2(Context context) {
        super(context);
    }
}
