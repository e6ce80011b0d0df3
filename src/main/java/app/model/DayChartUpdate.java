/*
 * A coroutine body that redraws the weekly stacked bar chart of a DayChartPresenter from a list of
 * time entries, counted up to a given time. create copies the presenter, the entry list and the
 * cutoff time into a new instance for each run, and invoke runs that instance at once with Unit.
 * invokeSuspend clears the chart and then fills seven day columns. Each column gets a tick with
 * the day's work time in hours and one stacked value per entry, with one series per owner. The
 * chart is then laid out and redrawn.
 */
package app.model;

import android.graphics.Paint;

import com.sybemex.jiffy.views.ThinStackedBarChart;

import api.client.SettingsHelper;
import app.binding.StackedBarChartBinding;
import app.billing.WorkTimeService;
import app.daterange.DateRange;
import app.daterange.DateRangeType;
import app.di.AppContainer;
import app.model2.DayId;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.ranges.RangeFactory;
import app.time.Clock;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import support.Preconditions;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

public final class DayChartUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DayChartPresenter presenter;
    public final List ranges;
    public final ZonedDateTime time;

    public DayChartUpdate(DayChartPresenter presenter, List ranges, ZonedDateTime time, Continuation frame) {
        super(2, frame);
        this.presenter = presenter;
        this.ranges = ranges;
        this.time = time;
    }

    @Override
    public final Continuation create(Object object, Continuation frame) {
        return new DayChartUpdate(this.presenter, this.ranges, this.time, frame);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        final DayChartUpdate update = (DayChartUpdate) create((CoroutineScope) p1, (Continuation) p2);
        final Unit result = Unit.INSTANCE;
        update.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed result passed in is rethrown here, before any chart work.
        ResultKt.throwOnFailure(object);
        final int firstDayOfWeek = SettingsHelper.getFirstDayOfWeek2();
        // Maps an owner UUID to the chart series index made for it, so the entries of one owner
        // stack in a single series during this run.
        final HashMap<UUID, Integer> timerColors = new HashMap<UUID, Integer>();
        final DayChartPresenter presenter = this.presenter;
        final ThinStackedBarChart dayChart = ((StackedBarChartBinding) presenter.binding).chart;
        Preconditions.checkValue(dayChart, "binding.dayChart");
        final Calendar now = Clock.newCalendar();
        final DateRangeType weekType = DateRangeType.Week;
        final Calendar day = Clock.newCalendar();
        // day starts at the start of the week that contains now and steps forward one day per
        // column.
        day.setTimeInMillis(SettingsHelper.copyCalendar(RangeFactory.rangeContaining(weekType, now).start).getTimeInMillis());
        ReentrantLock stacked = dayChart.lock;
        // Old ticks, items, series and stacks are cleared under the chart's lock, so the rebuild
        // below starts from an empty chart.
        stacked.lock();
        dayChart.beginModification();
        dayChart.ticks.clear();
        dayChart.items.clear();
        dayChart.series.clear();
        dayChart.seriesByPaint.clear();
        dayChart.stackMap.clear();
        stacked.unlock();
        for (int i2 = 0; i2 < 7; ++i2) {
            // Columns start at the configured first day of the week.
            int n = (firstDayOfWeek + i2 - 1) % 7 + 1;
            // n stays in 1..7. With firstDayOfWeek 2, i2 0 gives 2 and i2 6 gives 7 % 7 + 1 = 1,
            // so a Monday-first week ends on Sunday's name.
            final int d = dayChart.addTick(presenter.weekdayNames[n]);
            final WorkTimeService workTimeService = AppContainer.getSettings();
            // Work time in milliseconds becomes hours, so 28,800,000 becomes 8.0, and the result
            // is stored as this tick's value in tickValues.
            final float workHours = workTimeService.getWorkTime(new DayId(day), 1) / 3.6E06F;
            dayChart.tickValues.put(d, workHours);
            final DateRange dayRange = RangeFactory.dayRange(day);
            for (RoomTimeEntry entry : (List<RoomTimeEntry>) ranges) {
                final ZonedDateTime start = ((GregorianCalendar) SettingsHelper.copyCalendar(dayRange.start)).toZonedDateTime();
                Preconditions.checkValue(start, "dayRange.start as Gregor\u2026lendar).toZonedDateTime()");
                final ZonedDateTime end = ((GregorianCalendar) SettingsHelper.copyCalendar(dayRange.end)).toZonedDateTime();
                // Each entry is measured over this day, clipped at time. Negative durations are
                // skipped and add nothing to the chart.
                final Duration duration = entry.durationBetween(start, ComparisonsKt.minOf(time, end));
                if (duration.isNegative()) {
                    continue;
                }
                duration.toMillis();
                final UUID ownerId = entry.ownerId;
                Integer barColor = timerColors.get(ownerId);
                if (barColor == null) {
                    // An owner seen first in this run gets a new series painted with its colour
                    // index. Entries whose owner cannot be found are dropped.
                    final Project ownerForUuid = AppContainer.getSettingsViewModel().getTimerById(ownerId);
                    if (ownerForUuid == null) {
                        continue;
                    }
                    final Paint paint = new Paint();
                    paint.setColor(ownerForUuid.getColorIndex());
                    barColor = dayChart.addSeries(paint);
                    final UUID id = ownerForUuid.getUuid();
                    Preconditions.checkValue(id, "ownerForUuid.getUuid()");
                    timerColors.put(id, barColor);
                }
                // Durations go into the day's column in hours, so 5,400,000 ms adds 1.5 to this
                // owner's stack.
                dayChart.addValue(barColor, d, duration.toMillis() / 3.6E06F);
            }
            // Field 5 is Calendar.DATE, so this moves day on by one day for the next column.
            day.add(5, 1);
        }
        // layoutData and invalidate run once, after all seven columns are filled.
        dayChart.layoutData();
        dayChart.invalidate();
        return Unit.INSTANCE;
    }
}
