/*
 * Builds a week calendar as a vertical stack: a 100 px cyan strip above a CoordinatorLayout
 * holding the inflated week layout. That layout's scroll view carries a ZoomHeightLinearLayout
 * with a column of 24 hour labels followed by one DayTimelineView2 per day. No day columns appear
 * until setDayCount is called, because the array starts empty. The zoom is saved as the scroll
 * view's top and bottom times. On restore, the scroll work waits for the next layout pass through
 * setScrollSize.
 */
package com.sybemex.jiffy.views.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.WeightedColumnLayout;
import unnamed.CalendarSelectionListener;
import app.calendar.OneShotLayoutListener;
import app.calendar.ZoomHeightLinearLayout;
import app.calendar.ZoomSavedState;
import app.calendar.ZoomScrollRunnable;
import androidx.core.content.ContextCompat;
import unnamed.FontLoader;
import androidx.appcompat.widget.AppCompatTextView;
import unnamed.DayActionListener;
import app.calendar.OnCalendarDayActionListener;
import unnamed.DayTimelineView2;

public final class CalendarView extends LinearLayout implements DayActionListener, OnCalendarDayActionListener {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in the constructor from the inflated week layout; it holds zoomArea as its child and
     * supplies the times saved with the instance state.
     */
    @NonNull
    public CalendarScrollView calendarScroll;

    /**
     * Number of day columns; only setDayCount changes it, and it starts at 0 to match the empty
     * dayColumns.
     */
    public int dayCount;

    /**
     * Replaced as a whole by setDayCount; the same views are children of zoomArea, placed after
     * the hour label column.
     */
    @NonNull
    public DayTimelineView2[] dayColumns = new DayTimelineView2[0];

    @NonNull
    public ZoomHeightLinearLayout zoomArea;

    public CalendarView(
        @NonNull Context context,
        @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
        setOrientation(VERTICAL);
        removeAllViews();

        // The top strip is a fixed 100 px tall whatever the screen density.
        View divider = new LinearLayout(getContext());
        divider.setBackgroundColor(Color.CYAN);
        addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 100);

        // Height 0 with weight 1 lets the CoordinatorLayout take all the height left below the
        // strip.
        ViewGroup soloDashboard = new CoordinatorLayout(getContext(), null);
        addView(soloDashboard, new LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Inflated with attachToRoot false so it can be added below with an explicit MATCH_PARENT
        // size.
        View weekView = LayoutInflater.from(getContext()).inflate(
            R.layout.history_fragment_week_internal,
            soloDashboard, false);
        // The cast fails if the layout's calendarScroller view is not a CalendarScrollView.
        setCalendarScroll((CalendarScrollView) weekView
            .findViewById(R.id.calendarScroller));
        soloDashboard.addView(weekView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        setZoomArea(new ZoomHeightLinearLayout(Objects.requireNonNull(getContext())));

        int padding14dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getContext().getResources().getDisplayMetrics());
        getZoomArea().setPadding(0, 0, padding14dp, 0);
        // Lets children draw outside the zoom area's bounds and padding.
        getZoomArea().setClipChildren(false);
        getZoomArea().setClipToPadding(false);
        getCalendarScroll().addView(getZoomArea());

        WeightedColumnLayout columnLayout = new WeightedColumnLayout(getContext());

        columnLayout.items = new ArrayList<>();

        // 12 dp converted to pixels, for example 36 px on a screen of density 3.0.
        columnLayout.rowWeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, columnLayout.getContext().getResources().getDisplayMetrics());
        // Hour labels 0 to 23 as text, right-aligned in light gray with the app font; each is also
        // kept in items.
        for (int index = 0; index < 24; ++index) {
            AppCompatTextView title = new AppCompatTextView(columnLayout.getContext(), null);
            title.setText(String.valueOf(index));
            title.setGravity(Gravity.END);
            title.setTextColor(ContextCompat.getColor(columnLayout.getContext(), R.color.jiffy_gray_light));
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, columnLayout.getContext().getResources().getDimension(R.dimen.text_size_normal));
            title.setTypeface(FontLoader.load(columnLayout.getContext()));

            columnLayout.addView(title);
            columnLayout.items.add(title);
        }

        columnLayout.setPadding(
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics()),
            0,
            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics()),
            0
        );
        // The label column wraps its content in width and fills the zoom area's height, so the day
        // columns share the rest of the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );
        getZoomArea().addView(columnLayout, params);
        // dayColumns is still the empty array here, so this adds nothing; columns arrive with
        // setDayCount.
        for (DayTimelineView2 dayColumn : dayColumns) {
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            getZoomArea().addView(dayColumn, params);
        }
    }

    /**
     * Fits the zoom to the day. The range starts as 7 to 18 and widens to include every block of
     * every column. The scroll view's measured height is then spread over that span, which is at
     * least 5. With no blocks and a height of 550 px, the span is 11, giving 50 per unit, a full
     * height of 24 × 50 = 1200 px and a start offset of 7 × 50 = 350 px. Before the scroll view is
     * measured its height is 0, so both values become 0.
     */
    private static final void setDefaultZoomAndPos(final CalendarView $this) {
        DayTimelineView2[] dayColumns = $this.dayColumns;

        float startTime1 = 7.0F;
        float endTime1 = 18.0F;

        for (DayTimelineView2 column : dayColumns) {
            for (CalendarTimeBlock timeBlock : column.getTimes()) {
                startTime1 = Math.min(startTime1, timeBlock.getStartTime());
                endTime1 = Math.max(endTime1, timeBlock.getStopTime());
            }
        }
        float endTime2 = Math.min(endTime1, endTime1 + 1.0F);
        float startTime2 = Math.max(startTime1, startTime1 - 0.5F);

        float pixelsPerHour = $this.getCalendarScroll().getMeasuredHeight() / Math.max(5.0F, endTime2 - startTime2);
        $this.getCalendarScroll().setLastHeight(24.0F * pixelsPerHour);
        $this.getCalendarScroll().setStartY((int) (pixelsPerHour * startTime2));
    }

    public final CalendarScrollView getCalendarScroll() {
        return this.calendarScroll;
    }

    public final void setCalendarScroll(@NonNull CalendarScrollView calendarScroll) {
        this.calendarScroll = calendarScroll;
    }

    public final int getDayCount() {
        return this.dayCount;
    }

    /**
     * Rebuilds the columns only when the count changes; the same value returns at once and keeps
     * the existing views and their blocks. A negative value fails when the array is created, and 0
     * leaves only the hour label column.
     */
    public final void setDayCount(int value) {
        if (this.dayCount == value) {
            return;
        }

        this.dayCount = value;

        DayTimelineView2[] viewsToCreate = new DayTimelineView2[value];

        for (int index = 0; index < value; ++index) {
            // Each new column starts with no time blocks and draws hour and separator lines, with
            // a 1 dp line thickness and a divider paint in the item divider color.
            DayTimelineView2 newView = new DayTimelineView2(getContext());

            newView.timeBlocks = new ArrayList<>();
            newView.drawSeparatorLine = true;
            newView.drawHourLines = true;
            newView.getPaddingLeft();
            newView.getPaddingRight();
            newView.lineThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, newView.getContext().getResources().getDisplayMetrics());
            (newView.dividerPaint = new Paint()).setColor(ContextCompat.getColor(newView.getContext(), R.color.item_divider));
            // The column handles its own clicks and long clicks, and it reports day actions to
            // this view as its OnCalendarDayActionListener.
            newView.setOnClickListener(newView);
            newView.setOnLongClickListener(newView);
            newView.setOnCalendarDayActionListener(this);
            newView.setDrawSeparatorLine(true);
            newView.setClipChildren(false);
            newView.setClipToPadding(false);
            viewsToCreate[index] = newView;
        }

        this.dayColumns = viewsToCreate;

        // Removes the old day columns from the zoom area, last first so that no child is skipped.
        // This must finish before the new columns are added below.
        for (int index = this.getZoomArea().getChildCount() - 1; index >= 0; --index) {
            if (this.getZoomArea().getChildAt(index) instanceof DayTimelineView2) {
                this.getZoomArea().removeViewAt(index);
            }
        }

        DayTimelineView2[] dayColumns = this.dayColumns;

        // Each column gets width 0 and weight 1, so all day columns split the width left after the
        // labels equally; with 7 days and 700 px left, each gets 100 px.
        for (DayTimelineView2 column: dayColumns) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            this.getZoomArea().addView(column, params);
        }
    }

    public final CalendarSelectionListener getOnCalendarSelected() {
        return null;
    }

    public final void setOnCalendarSelected(@Nullable CalendarSelectionListener value) {
    }

    /**
     * Called when a day or one of its blocks is clicked or long-pressed; as with the day columns'
     * own clicks, that triggers no action.
     */
    public final void onCalendarUpdate() {
    }

    public final ZoomHeightLinearLayout getZoomArea() {
        return this.zoomArea;
    }

    public final void setZoomArea(@NonNull ZoomHeightLinearLayout value) {
        this.zoomArea = value;
    }

    @Override
    @Nullable
    public final Parcelable onSaveInstanceState() {
        // Saves the superclass state together with the scroll view's top and bottom times in a
        // ZoomSavedState.
        Parcelable parent = super.onSaveInstanceState();
        double topTime = getCalendarScroll().getTopTime();
        if (Double.isNaN(topTime) || Double.isInfinite(topTime)) {
            // No zoom has been set yet, so the default zoom is applied before the times are read.
            setDefaultZoomAndPos(this);
        }
        // The times are read again after any default zoom, so the saved values reflect it.
        return new ZoomSavedState(parent, getCalendarScroll().getTopTime(), getCalendarScroll().getBottomTime());
    }

    @Override
    public final void onRestoreInstanceState(@Nullable Parcelable state) {
        // state must be the ZoomSavedState produced by onSaveInstanceState. Any other type fails
        // the cast.
        ZoomSavedState savedState =(ZoomSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The saved fractionX and fractionY go into a ZoomScrollRunnable, which setScrollSize
        // holds back until the scroll view's next global layout.
        ZoomScrollRunnable restoreScrollRunnable = new ZoomScrollRunnable(this,
            savedState.fractionX,
            savedState.fractionY);
        setScrollSize(restoreScrollRunnable);
        // Requesting layout makes sure a layout pass follows, so the global layout listener is
        // called even when nothing else changes.
        getCalendarScroll().requestLayout();
    }

    /**
     * Registers onSizeSet, wrapped in a OneShotLayoutListener with this view, for the scroll
     * view's global layout events, when its size is known.
     */
    public final void setScrollSize(@NonNull Runnable onSizeSet) {
        getCalendarScroll().getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(this, onSizeSet));
    }
}
