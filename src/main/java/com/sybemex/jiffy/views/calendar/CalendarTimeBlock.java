/*
 * A card that shows one calendar time entry: its start and stop Calendars, date range and entry
 * UUID, plus two name labels and a duration display bound from child views in onFinishInflate.
 * Start and stop are turned into fractional hours, and the day id is taken from start. As a
 * VisibleAreaAware view it receives a visible rect and records in clipState whether its top is
 * scrolled out of view. Many accessors call getClass() on arguments and view fields, which throws
 * NullPointerException on null. The text, color and duration methods therefore need inflation to
 * have finished first.
 */
package com.sybemex.jiffy.views.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sybemex.jiffy.R;

import java.util.Calendar;
import java.util.UUID;

import app.daterange.DateRange;
import app.daterange.DateRangeType;
import app.duration.Duration2;
import app.model2.DayId;
import unnamed.CalendarUtils;
import unnamed.ClipState;
import unnamed.DurationWidget;
import unnamed.TimeSpanDuration;
import app.calendar.VisibleAreaAware;

public final class CalendarTimeBlock extends CardView implements ViewTreeObserver.OnScrollChangedListener, VisibleAreaAware {
    /**
     * Starts as Unknown and changes only when setVisibleArea reports a new top position.
     */
    public ClipState clipState = ClipState.Unknown;
    /**
     * Last visible top received; -1 means none yet, so any first report other than -1 updates
     * clipState.
     */
    public int topVisiblePosition = -1;
    public Calendar start;
    public Calendar stop;

    public UUID timeEntryUuid;
    public DateRange range;
    public TextView primaryNameView;
    public TextView secondaryNameView;
    public DurationWidget durationBlock;


    public final String getPrimaryName() {
        TextView w = this.primaryNameView;
        w.getClass();
        return w.getText().toString();
    }

    public final void setPrimaryName(String name) {
        name.getClass();
        TextView w = this.primaryNameView;
        w.getClass();
        w.setText(name);
    }


    public final String getSecondaryName() {
        TextView x = this.secondaryNameView;
        x.getClass();
        return x.getText().toString();
    }


    public final void setSecondaryName(String name) {
        name.getClass();
        TextView x = this.secondaryNameView;
        x.getClass();
        x.setText(name);
    }


    /**
     * Builds a new DayId from start on every call, so it follows any later setStart.
     */
    public final DayId getDayId() {
        return new DayId(this.start);
    }


    public final void setDuration(TimeSpanDuration timeSpan) {
        timeSpan.getClass();
        DurationWidget w = this.durationBlock;
        w.getClass();
        // Wraps the span's elapsed value, read with argument 1, in a Duration2 and shows it with
        // the run flag false.
        Duration2 duration = new Duration2(timeSpan.getElapsed(1));
        boolean run = false;
        w.display(duration,run);
    }


    public final DateRange getRange() {
        return range;
    }


    public final void setRange(DateRange newRange) {
        newRange.getClass();
        this.range = newRange;
    }


    public final Calendar getStart() {
        return this.start;
    }


    public final void setStart(Calendar newStart) {
        newStart.getClass();
        this.start = newStart;
    }


    public final Calendar getStop() {
        return this.stop;
    }


    public final void setStop(Calendar newStop) {
        newStop.getClass();
        this.stop = newStop;
    }


    public final float getStartTime() {
        Calendar s = this.start;
        s.getClass();
        int hour = s.get(Calendar.HOUR_OF_DAY);
        // Returns the hour plus minutes as a fraction, ignoring seconds: 13:45 gives 13.75, the
        // same hour unit that CalendarScrollView.getTopTime uses.
        return hour + s.get(Calendar.MINUTE) / 60F;
    }


    public final float getStopTime() {
        Calendar s = this.stop;
        s.getClass();
        int hour = s.get(Calendar.HOUR_OF_DAY);
        return hour + s.get(Calendar.MINUTE) / 60F;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
    }

    public final UUID getTimeEntryUuid() {
        return this.timeEntryUuid;
    }

    public final void setTimeEntryUuid(UUID uuid) {
        this.timeEntryUuid = uuid;
    }

    @Override
    public void setBackgroundColor(int colorResId) {
        // Routes the call to the card background so the CardView's shape and corners keep the
        // color; the argument is used as a color int.
        super.setCardBackgroundColor(colorResId);
    }

    /**
     * Applies one color to both names and the duration display, so all three must already be
     * bound.
     */
    public final void setTextColor(int col) {
        TextView textView = this.primaryNameView;
        textView.getClass();
        textView.setTextColor(col);
        textView = this.secondaryNameView;
        textView.getClass();
        textView.setTextColor(col);
        DurationWidget durationWidget = this.durationBlock;
        durationWidget.getClass();
        durationWidget.setTextColor(col);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        params.getClass();
        super.setLayoutParams(params);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        this.getChildAt(0).offsetTopAndBottom(0);
    }

    @Override
    public void setVisibleArea(Rect visible) {
        visible.getClass();
        this.setTopVisiblePosition(visible.top);
    }

    private void setTopVisiblePosition(final int topVisiblePosition) {
        // Does nothing when the top is unchanged. The block counts as clipped when the visible top
        // lies below its own top within its parent: getTop() 300 with visible top 350 gives
        // CLIPPED, while 300 gives NOT_CLIPPED.
        if (this.topVisiblePosition != topVisiblePosition) {
            this.topVisiblePosition = topVisiblePosition;
            final boolean clipped = topVisiblePosition > getTop();
            if (clipped) {
                if (this.clipState != ClipState.CLIPPED) {
                    this.clipState = ClipState.CLIPPED;
                }
            } else {
                if (this.clipState != ClipState.NOT_CLIPPED) {
                    this.clipState = ClipState.NOT_CLIPPED;
                }
            }
        }
    }

    @Override
    public final void onScrollChanged() {
        final Rect rec = new Rect();
        this.getGlobalVisibleRect(rec);
    }


    public CalendarTimeBlock(Context context, AttributeSet attrs) {
        super(context, attrs);


        // Until set, the range runs from today's start of day to that same instant, and start and
        // stop hold the current time from app.time.Clock.
        this.range = new DateRange(DateRangeType.Custom,
                CalendarUtils.startOfDay(app.time.Clock.newCalendar()),
                CalendarUtils.startOfDay(app.time.Clock.newCalendar()));
        this.start = app.time.Clock.newCalendar();
        this.stop = app.time.Clock.newCalendar();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The views are looked up by id only here, so the name, color and duration methods throw
        // if called before inflation finishes.
        this.primaryNameView = (TextView)this.findViewById(R.id.primaryName);
        this.secondaryNameView = (TextView)this.findViewById(R.id.secondaryName);
        this.durationBlock = new DurationWidget((ViewGroup) this.findViewById(R.id.duration));
    }
}
