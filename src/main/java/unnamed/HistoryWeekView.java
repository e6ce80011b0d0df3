/*
 * Shows one week of time entries as a per-day timeline with day labels, daily totals and a week
 * number. setDay subscribes dataObserver to a fresh event holder when none exists and sends that
 * holder the week range of the chosen day. refresh rebuilds the view from the entries field and
 * the stored day: it sets up the label and sum columns, builds one timeline block per day each
 * entry spans, and sums each day's elapsed time. cleanup unsubscribes and marks the lifecycle
 * stopped, so the next setDay subscribes again. Tapping a day label reports that date to the
 * listener.
 */
package unnamed;

import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.util2.DayOffset;
import shared.RangeFactory;
import app.calendar2.WeekUtils;
import app.data.query.ClockFlows;
import app.jiffy.util.JiffyUtils;

import app.model2.DayId;
import app.timegrid.EventChannelHolder;
import app.billing.DayStartRepository;
import app.data.adjustment.DayStartDao;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.MyScroller;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class HistoryWeekView extends LinearLayout implements View.OnClickListener, LifecycleOwner
{
    public static final String TAG = HistoryWeekView.class.getSimpleName();

    /**
     * Driven by refresh, which ends by sending ON_START, and by cleanup, which sends ON_STOP;
     * anything observing with this view as owner follows those states.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public final MyScroller hourScroller;
    public final DayTimelineView timeline;
    public final TextView weekText;
    /**
     * Number of day columns shown: refresh makes labels and sums visible for indices below it and
     * GONE for the rest.
     */
    public byte weekendMode;

    /**
     * Non-null only between setDay and cleanup; while set, dataObserver is registered forever on
     * its scope, so cleanup must remove it.
     */
    public EventChannelHolder observer;

    /**
     * Seven day-label TextViews, looked up on the first refresh; index i stands for the i-th day
     * after the week start, and onClick relies on that order.
     */
    public final ArrayList dayLabels;
    /**
     * DurationViews for the daily totals, filled on the first refresh in the same index order as
     * dayLabels.
     */
    public final ArrayList daySums;
    /**
     * Starts as an empty list; refresh copies it into the timeline and sums from that copy.
     */
    public List entries;

    public DateSelectionListener listener;
    /**
     * Set by setDay; refresh returns without drawing while it is null.
     */
    public ZonedDateTime day;

    /**
     * One instance for the view's whole life, so cleanup removes exactly the observer that setDay
     * registered.
     */
    public final ObserverAdapter dataObserver;

    public HistoryWeekView(FragmentActivity context, DateSelectionListener listener)
    {
        super(context);
        this.weekendMode = 0;
        this.dayLabels = new ArrayList();
        this.daySums = new ArrayList();
        this.listener = null;
        this.entries = Collections.emptyList();
        this.dataObserver = new ObserverAdapter(this, (byte)1);
        this.listener = listener;
        // Inflates with attachToRoot true, so the layout's children become children of this
        // LinearLayout and the findViewById calls below find them.
        LayoutInflater.from(this.getContext()).inflate(R.layout.history_week_view, this, true);
        this.hourScroller = (MyScroller)this.findViewById(R.id.hourScroller);
        this.timeline = new DayTimelineView(this.getContext());
        // The timeline is built in code and placed inside the hour scroller.
        this.hourScroller.addView(this.timeline);
        // Next, the week-number cell and the sum divider get the timeline's widest text width as
        // their width.
        this.weekText = (TextView)this.findViewById(R.id.weekText);
        ((LinearLayout.LayoutParams)this.findViewById(R.id.weekText).getLayoutParams()).width = ((int)this.timeline.getMaxTextWidth());
        ((LinearLayout.LayoutParams)this.findViewById(R.id.dividerSum).getLayoutParams()).width = ((int)this.timeline.getMaxTextWidth());
    }

    public final void cleanup()
    {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        IndexLogger.log(TAG, "cleanup() called");
        // Drops the holder after removing dataObserver, so the next setDay creates a new holder
        // and subscribes again; the null check makes a second cleanup harmless.
        final EventChannelHolder observer = this.observer;
        if(observer != null)
            observer.scope.removeObserver(this.dataObserver);
        this.observer = null;
    }

    public final void refresh()
    {
        IndexLogger.log(TAG, "init data");
        this.weekendMode = 7;
        final ZonedDateTime nowZoned = CalendarFactory.nowZoned();
        // Nothing to draw until setDay has stored a day.
        if(this.day == null)
            return;

        final RangeFactory factory = TimeRange.Companion;
        // Week range around day, using the configured first day of week and the default day
        // offset; its start and stop bound the day-start query below.
        TimeRange defaultPeriod = factory.createRange(RangeUnit.Week, this.day, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState());
        final DayStartRepository repository = ServiceLocator.dayStore();
        final DayStartDao entryDao = (DayStartDao) repository.dayStartDao;
        final DayId startDate = new DayId(defaultPeriod.start);
        final DayId endDate = new DayId(defaultPeriod.stop);

        final List entries = (List)CoreUtils.performBlocking(entryDao.database, true, false, new DayStartQuery(entryDao, startDate, endDate, (byte)1));
        if(JiffyUtils.isSameCycle(this.day, nowZoned, RangeUnit.Week, ClockFlows.defaultState()))
        {
            final DayOfWeek dayOfWeek = this.day.getDayOfWeek();
            if(dayOfWeek == DayOfWeek.SATURDAY || dayOfWeek == DayOfWeek.SUNDAY)
                this.weekendMode = 7;
        }
        for(final TimeEntry timeEntry : (List<TimeEntry>)this.entries)
        {
            final DayOfWeek dayOfWeek2 = timeEntry.startTime.toZoned().getDayOfWeek();
            if(dayOfWeek2 == DayOfWeek.SATURDAY || dayOfWeek2 == DayOfWeek.SUNDAY)
            {
                this.weekendMode = 7;
                break;
            }
            final DayOfWeek dayOfWeek3 = TimeEntry.effectiveStopTimeNow(timeEntry).toZoned().getDayOfWeek();
            if(dayOfWeek3 == DayOfWeek.SATURDAY || dayOfWeek3 == DayOfWeek.SUNDAY)
            {
                this.weekendMode = 7;
                break;
            }
        }
        RangeUnit periodType = RangeUnit.Week;
        if(this.weekendMode == 5)
            periodType = RangeUnit.WorkWeek;

        // create the labels and summation views on the first refresh, so we don't
        // have to worry about them later.
        if(this.dayLabels.size() == 0)
        {
            this.dayLabels.add((TextView)this.findViewById(R.id.dayLabel0));
            this.dayLabels.add((TextView)this.findViewById(R.id.dayLabel1));
            this.dayLabels.add((TextView)this.findViewById(R.id.dayLabel2));
            this.dayLabels.add((TextView)this.findViewById(R.id.dayLabel3));
            this.dayLabels.add((TextView)this.findViewById(R.id.dayLabel4));
            this.dayLabels.add((TextView)this.findViewById(R.id.dayLabel5));
            this.dayLabels.add((TextView)this.findViewById(R.id.dayLabel6));
        }
        if(this.daySums.size() == 0)
        {
            this.daySums.add((DurationView)this.findViewById(R.id.daySum0Include));
            this.daySums.add((DurationView)this.findViewById(R.id.daySum1Include));
            this.daySums.add((DurationView)this.findViewById(R.id.daySum2Include));
            this.daySums.add((DurationView)this.findViewById(R.id.daySum3Include));
            this.daySums.add((DurationView)this.findViewById(R.id.daySum4Include));
            this.daySums.add((DurationView)this.findViewById(R.id.daySum5Include));
            this.daySums.add((DurationView)this.findViewById(R.id.daySum6Include));
        }

        // Every label becomes clickable with this view as its listener, so onClick can map the
        // tapped label back to its index.
        for(int i = 0; i < 7; ++i)
        {
            TextView textView = (TextView) this.dayLabels.get(i);
            textView.setClickable(true);
            textView.setOnClickListener(this);

            if(i < this.weekendMode)
            {
                textView.setVisibility(View.VISIBLE);
                ((DurationView)this.daySums.get(i)).setVisibility(View.VISIBLE);
            }
            else
            {
                textView.setVisibility(View.GONE);
                ((DurationView)this.daySums.get(i)).setVisibility(View.GONE);
            }
        }

        final Collection entries3 = this.entries;
        final ZonedDateTime day = this.day;
        final DayTimelineView timeline = this.timeline;
        // Copies the entries, so later changes to the field don't alter what the timeline draws
        // until the next refresh.
        timeline.entries = new ArrayList(entries3);
        timeline.periodType = periodType;
        timeline.anchorDay = day;
        // Clears the column rectangles and resets minColumnWidth to Integer.MAX_VALUE before the
        // layout is redone.
        timeline.columnRects.clear();
        timeline.minColumnWidth = Integer.MAX_VALUE;
        // Seven columns for a full week, five for a work week.
        if(periodType == RangeUnit.Week)
            timeline.columnCount = 7;
        if(periodType == RangeUnit.WorkWeek)
            timeline.columnCount = 5;
        timeline.visibleRange = factory.createRange(periodType, timeline.anchorDay, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState());
        // Start of the visible range in epoch milliseconds, kept on the timeline.
        timeline.baseEpochMillis = timeline.visibleRange.start.toInstant().toEpochMilli();
        // one block per day that each entry spans within the shown range
        for(final TimeEntry entry : (Collection<TimeEntry>)entries3)
        {
            final ArrayList blocks = new ArrayList();
            // Clips the entry to the visible range before counting days, so days outside the shown
            // range get no block.
            final TimeEntry clipped = entry.clampToRange(timeline.visibleRange, CalendarFactory.nowZoned());
            // daysBetween plus one: a daysBetween of 0 gives one block, a daysBetween of 1 gives
            // two.
            final int spannedDays = JiffyUtils.daysBetween(clipped.startTime.toZoned(), clipped.effectiveStopTime(CalendarFactory.nowZoned()).toZoned()) + 1;
            for(int j = 0; j < spannedDays; ++j)
            {
                timeline.getContext();
                final LineLayoutBuilder block = new LineLayoutBuilder(timeline);
                // Ties each block to its entry through styleSet.
                block.styleSet = entry;
                blocks.add(block);
            }
            // Sorts the entry's blocks by screen position with BlockComparator, then stores them
            // under that entry.
            Collections.sort(blocks, new BlockComparator((byte)4));
            timeline.blocksByEntry.put(entry, blocks);
        }
        // Marks the layout stale and asks for a new pass, so the timeline lays out the new blocks.
        timeline.layoutValid = Boolean.FALSE;
        timeline.requestLayout();

        final TimeRange weekRange = factory.createRange(periodType, this.day, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState());
        final ZonedDateTime weekStart = weekRange.start;
        final int startYear = weekStart.getYear();
        final int endYear = weekRange.stop.getYear();
        String.valueOf(startYear);
        if(startYear != endYear)
            String.valueOf(endYear);
        // Shows the week-of-week-based-year of the range start, counted by the default locale's
        // week rules, so the same week can get different numbers in different locales.
        this.weekText.setText(String.valueOf(weekStart.get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear())));

        long n = 0L;
        // Walks the days from the start of the default week, one day per label; n collects the
        // week's total for the log.
        ZonedDateTime zonedDateTime2 = JiffyUtils.startOfDefaultWeek(this.day);
        for(int i = 0; i < this.dayLabels.size(); ++i)
        {
            final TextView textView2 = (TextView) this.dayLabels.get(i);
            final DayId date = new DayId(zonedDateTime2);
            // The label is underlined when a day-start record exists for that date.
            final boolean hasEntryForDate = ((DayStartDao) ServiceLocator.dayStore().dayStartDao).findByDayId(date) != null;
            final Calendar calendar4 = GregorianCalendar.from(zonedDateTime2);
            CalendarFactory.nowCalendar();
            // Reuses a SimpleDateFormat cached under its pattern in the shared formatCache,
            // creating and caching it on first use; the pattern gives an abbreviated weekday and a
            // two-digit day of month.
            final HashMap formatCache = DateFormats.formatCache;
            DateFormat format = (SimpleDateFormat)formatCache.get("EEE dd");
            if(format == null)
            {
                format = new SimpleDateFormat("EEE dd");
                formatCache.put("EEE dd", format);
            }
            final String label = format.format(calendar4.getTime());
            final ZonedDateTime nowZoned2 = CalendarFactory.nowZoned();
            // Today's label is drawn in jiffy_blue, other days in the secondary text color.
            if(JiffyUtils.isSameCycle(zonedDateTime2, nowZoned2, RangeUnit.Day, ClockFlows.defaultState()))
                textView2.setTextColor(ContextCompat.getColor(this.getContext(), R.color.jiffy_blue));
            else
                textView2.setTextColor(ContextCompat.getColor(this.getContext(), R.color.secondary_text));

            textView2.getPaint().setUnderlineText(hasEntryForDate);
            textView2.setText(label);

            final DurationView durationView = (DurationView) this.daySums.get(i);
            final DayOffset zoneContext = ClockFlows.defaultState();
            final ZonedDateTime nextDay = zonedDateTime2.plusDays(1L);
            // The day runs from its own start to the start of the next day, both computed with the
            // same day offset.
            final ZonedDateTime dayStart = JiffyUtils.startOfDay(zonedDateTime2, zoneContext);
            final ZonedDateTime dayEnd = JiffyUtils.startOfDay(nextDay, zoneContext);
            final TimeRange dayRange = new TimeRange(RangeUnit.Day, dayStart, dayEnd, zoneContext, 8);
            long time2 = 0L;
            // Sums elapsedMillisNow over every entry in the timeline's copy for this day range.
            for(final TimeEntry entry : (List<TimeEntry>)timeline.entries)
                time2 = TimeEntry.elapsedMillisNow(dayRange, entry) + time2;
            IndexLogger.log("calctime", zonedDateTime2.toString() + ", " + time2);
            n += time2;
            durationView.setDuration(new RoundedDuration(time2));
            // A total of zero or less hides the value as INVISIBLE, which keeps its space in the
            // row.
            if(time2 <= 0L)
                durationView.setVisibility(View.INVISIBLE);
            else
                durationView.setVisibility(View.VISIBLE);
            // Moves on to the next label's day.
            zonedDateTime2 = zonedDateTime2.plusDays(1L);
        }

        IndexLogger.log("calctime", "week, " + n);
        // Moves the lifecycle to STARTED once the view is filled in.
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    /**
     * Returns the same field as getDay; null until setDay runs.
     */
    public ZonedDateTime getCalendar()
    {
        return this.day;
    }
    public ZonedDateTime getDay()
    {
        return this.day;
    }

    @Override
    public Lifecycle getLifecycle()
    {
        return this.lifecycleRegistry;
    }

    @Override
    public final void onClick(final View view)
    {
        // Without a listener a tap does nothing.
        final DateSelectionListener listener = this.listener;
        if(listener != null)
        {
            final ArrayList dayLabels = this.dayLabels;
            final int size = dayLabels.size();
            int i = 0;
            int index = 0;
            // i ends as the index of the tapped label, or as the list size if the view is none of
            // them.
            while(index < size)
            {
                final Object label = dayLabels.get(index);
                index++;
                if(((TextView)label).equals(view))
                    break;
                i++;
            }
            // Example: a tap on the third label (i = 2) selects the week start plus two days.
            final ZonedDateTime zonedDateTime = JiffyUtils.startOfDefaultWeek(this.day);
            // a week starting on Sunday skips that day when only work days are shown
            listener.onDateSelected(zonedDateTime.plusDays(zonedDateTime.getDayOfWeek().equals(DayOfWeek.SUNDAY) && this.weekendMode == 5 ? i + 1 : i));
        }
    }

    @Override
    public final void onMeasure(final int n, final int n2)
    {
        super.onMeasure(n, n2);
    }

    /**
     * Subscribes on first use or after cleanup, then emits the week range of the given day. The
     * subscription happens before the null check, and day is stored before the emit, so entries
     * that arrive during the emit are drawn for it.
     */
    public void setDay(ZonedDateTime day)
    {
        if(this.observer == null)
        {
            this.observer = new EventChannelHolder();
            IndexLogger.log(TAG, "ObserveAgain");
            this.observer.scope.observeForever(this.dataObserver);
        }
        final EventChannelHolder observer = this.observer;
        Objects.requireNonNull(day);
        DayOfWeek firstDayOfWeek = WeekUtils.firstDayOfWeek();
        Objects.requireNonNull(firstDayOfWeek);
        DayOffset zoneContext = ClockFlows.defaultState();
        ZoneId.systemDefault();
        // Start of the first day of the week that holds day, computed with the default day offset
        // and the configured first day of week; stop is exactly one week later.
        ZonedDateTime start = JiffyUtils.startOfDay(JiffyUtils.startOfWeek(day, zoneContext, firstDayOfWeek), zoneContext);
        ZonedDateTime stop = start.plusWeeks(1L);
        TimeRange period = new TimeRange(zoneContext, RangeUnit.Week, start, Objects.requireNonNull(stop));
        this.day = day;
        // The holder receives the week range, while day itself is kept for refresh.
        observer.events.offer(period);
    }

    /**
     * Orders the timeline blocks of one entry by their place on screen: left to right, then top
     * to bottom.
     */
    public static final class BlockComparator implements java.util.Comparator<LineLayoutBuilder> {
        public final byte kind;

        public BlockComparator(byte kind) {
            this.kind = kind;
        }

        @Override
        public final int compare(LineLayoutBuilder first, LineLayoutBuilder second) {
            // Example: blocks at left 0, top 50 and at left 0, top 10 put the top 10 block first,
            // and any smaller left comes before a larger one.
            int byColumn = Integer.compare(first.bounds.left, second.bounds.left);
            return byColumn != 0 ? byColumn : Integer.compare(first.bounds.top, second.bounds.top);
        }
    }
}
