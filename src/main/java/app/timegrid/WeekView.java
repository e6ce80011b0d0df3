/*
 * Week screen that hosts a TimeGridView in a scroller and reports clicked days to a
 * DaySelectListener. setDay creates an EventChannelHolder on its first call and observes its
 * LiveData with flowObserver. It then offers the week range of the given day, and flowObserver
 * passes the returned entries to the grid. cleanup stops the lifecycle, detaches the observer and
 * drops the holder, so the next setDay starts a new one.
 */
package app.timegrid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.MyScroller;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.calendar2.TimeRange;
import app.jiffy.util.JiffyUtils;
import app.calendar2.RangeUnit;
import app.calendar2.WeekUtils;
import app.data.query.ClockFlows;
import app.model3.RoomTimeEntry;
import androidx.lifecycle.Observer;
import app.util.Log2;

public final class WeekView extends LinearLayout implements View.OnClickListener, LifecycleOwner {

    public static final String TAG;
    public final TimeGridView	hourAxis;
    public final MyScroller hourScroller;
    /**
     * Number of day rows; onClick uses a value of 5 to shift Sunday-started weeks by one day.
     */
    public int rowCount	= 0;
    public final ArrayList<TextView> dayViews = new ArrayList<>();
    public final ArrayList<TextView> headerViews = new ArrayList<>();
    public DaySelectListener listener = null;
    public ZonedDateTime day;
    public final TextView weekText;
    public EventChannelHolder observer;
    public List events = Collections.emptyList();

    static {
        TAG = WeekView.class.getSimpleName();
    }

    public WeekView(Context context, DaySelectListener listener) {
        super(context);
        this.listener = listener;
        LayoutInflater.from(getContext()).inflate(R.layout.history_week_view, this, true);
        hourScroller = (MyScroller) findViewById(R.id.hourScroller);
        hourAxis = new TimeGridView(getContext());
        hourScroller.addView(hourAxis);
        // weekText and dividerSum are then widened to the hour axis's widest label, so the header
        // column lines up with the axis labels.
        weekText = (TextView) findViewById(R.id.weekText);
        ((LinearLayout.LayoutParams)
                findViewById(R.id.weekText).getLayoutParams()).width = (int) hourAxis.getMaxTextWidth();
        ((LinearLayout.LayoutParams)
                findViewById(R.id.dividerSum).getLayoutParams()).width = (int) hourAxis.getMaxTextWidth();
    }

    /**
     * As a field initializer, this runs before the constructor body, despite where it appears in
     * the class.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * The LiveData was observed with observeForever, not through lifecycleRegistry, so
     * flowObserver stays registered until it is removed here.
     */
    public final void cleanup() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        Log2.info(TAG, "cleanup() called");
        if (observer != null) {
            observer.scope.removeObserver(flowObserver);
        }
        observer = null;
    }

    public ZonedDateTime getCalendar() {
        return day;
    }

    public ZonedDateTime getDay() {
        return day;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public final void onClick(View v) {
        // The index equals the number of days when v is not among dayViews.
        if (listener != null) {
            // index of the clicked day; equals the number of days when not found
            Iterator<TextView> iterator = dayViews.iterator();
            int i = 0;
            while (iterator.hasNext() && !iterator.next().equals(v)) {
                i++;
            }
            ZonedDateTime cal = JiffyUtils.startOfDefaultWeek(day);

            // When the week starts on Sunday and rowCount is 5, the index is shifted by one day: a
            // click at index 2 gives the Wednesday of that week.
            listener.onDaySelected(cal.plusDays(cal.getDayOfWeek().equals(DayOfWeek.SUNDAY) && rowCount == 5 ? i + 1 : i));
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows the entries of the requested week on the hour axis, one column a day (the axis keeps
     * its day count; setDays also fixes the week start that the columns count from).
     */
    public final Observer<List<RoomTimeEntry>> flowObserver = list -> {
        // events keeps the latest list; the grid lays it out around the current day and its week
        // range.
        events = list;
        WeekView.this.hourAxis.setEntries(day, weekRange(day), list);
        WeekView.this.hourAxis.setDays(WeekView.this.hourAxis.dayCount);
    };

    /**
     * Week containing day, built with the configured first day of the week and the clock's default
     * state.
     */
    static TimeRange weekRange(ZonedDateTime day) {
        return TimeRange.Companion.createRange(RangeUnit.Week, day, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState());
    }

    /**
     * Sets the day shown in this view and requests its time range.
     */
    public void setDay(ZonedDateTime day) {
        // The holder and its forever-observer are created only once; later calls reuse them until
        // cleanup clears observer.
        if (observer == null) {
            observer = new EventChannelHolder();
            Log2.info(TAG, "ObserveAgain");
            observer.scope.observeForever(flowObserver);
        }
        // day is updated before the range is offered: the entries may arrive at once, and the
        // observer lays them out around day.
        this.day = day;
        // On the rendezvous channel this range is delivered only if the collector is waiting;
        // otherwise it is dropped.
        observer.events.offer(weekRange(day));
    }
}
