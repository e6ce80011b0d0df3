/*
 * Shows one day's time entries as an agenda list. setDay works out the day's range, loads the
 * entries in it and sorts them, and puts idle entries into gaps longer than five minutes. It then
 * maps every entry to a RecyclerView item, sums a total into durationView and starts a background
 * coroutine that loads the day's status. onTimeSelected passes the picked time to the schedule as
 * work time for the stored day, so setDay must run first or a null day is passed on.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import app.calendar2.RangeUnit;

import app.model2.DayId;

import app.calendar2.TimeRange;
import app.data.query.ClockFlows;
import app.dialog.TimeSelectedCallback;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.timegrid.LongSumOperator;
import app.util2.DayOffset;
import actions.DelegateRegistry;
import actions.SwitchedFactory;
import components.BadgeIcon;
import components.ComponentAdapter;
import components.ComponentBinding;
import items.PauseItem;
import items.TimeEntryItem;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.views.DurationView;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public final class AgendaDayView extends FrameLayout implements TimeSelectedCallback {

  public androidx.fragment.app.FragmentManager callbacks;
  public RecyclerView recyclerView;
  public DurationView durationView;
  public DurationView secondDurationView;
  /**
   * Day last given to setDay; onTimeSelected reads it and it keys the DayId for the status load.
   */
  public ZonedDateTime day;

  public AgendaDayView(Context context) {
    super(context);
  }

  @Override
  public void onTimeSelected(long epochMillis) {
    ServiceLocator.INSTANCE.schedule().setWorkTime(day, epochMillis);
  }

  public ZonedDateTime getDay() {
    return this.day;
  }

  /**
   * Rebuilds everything for the given day. The range runs from this day's start to the next day's
   * start, both found by JiffyUtils.startOfDay under the current settings.
   */
  public void setDay(ZonedDateTime day) {
    this.day = day;
    DayOffset settings = ClockFlows.defaultState();
    ZonedDateTime nextDay = day.plusDays(1L);
    TimeRange timeRange = new TimeRange(
        RangeUnit.Day,
        app.jiffy.util.JiffyUtils.startOfDay(day, settings),
        app.jiffy.util.JiffyUtils.startOfDay(nextDay, settings),
        settings,
        8);
    ServiceLocator sl = ServiceLocator.INSTANCE;
    // The result is sorted and then grows in place as idle entries are inserted, so the returned
    // list must support sort and add.
    List entries =
        ServiceLocator.INSTANCE.entryStore().entriesIn(timeRange);
    // The gap pass below compares each entry only with the one after it in this order.
    Collections.sort(entries, RoomTimeEntry.defaultFormat);
    if (entries.size() > 1) {
      for (int i = 0; i < entries.size() - 1; i++) {
        RoomTimeEntry te = (RoomTimeEntry) entries.get(i);
        RoomTimeEntry te2 = (RoomTimeEntry) entries.get(i + 1);
        ChronoZonedDateTime t = RoomTimeEntry.stopTimeOrNow(te).toZonedDateTime();
        ChronoZonedDateTime t2 = te2.startTime.toZonedDateTime();
        app.time.Clock.getZonedDateTime();
        ClockFlows.defaultState();
        // clip the gap between the two entries to the day's range
        long sa = t.toInstant().toEpochMilli();
        long sb = t2.toInstant().toEpochMilli();
        // Example: if the earlier entry stopped the evening before the range start and the next
        // one starts 30 minutes after it, sa is raised to the range start and the gap is 30
        // minutes.
        sa = Math.max(sa, timeRange.start.toInstant().toEpochMilli());
        sb = Math.min(sb, timeRange.stop.toInstant().toEpochMilli());
        ZonedDateTime ta = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(sa),
            ZoneId.systemDefault());
        ZonedDateTime tb = ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(sb),
            ZoneId.systemDefault());
        app.time.Clock.getZonedDateTime();
        ClockFlows.defaultState();
        // This is negative when two entries overlap, so such pairs fail the five-minute test and
        // get no idle entry.
        long idleSizeMillis =
            tb.toInstant().toEpochMilli() - ta.toInstant().toEpochMilli();
        // gaps longer than five minutes are shown as idle entries
        if (idleSizeMillis > 5 * 60 * 1000) {
          UUID nullUUID = JUID.nullUUID;
          // The idle entry spans exactly the clipped gap, from ta to tb, and uses JUID.nullUUID as
          // its id.
          RoomTimeEntry idleTe = new RoomTimeEntry(
              nullUUID,
              0,
              null,
              new RoomJiffyTime(ta),
              new RoomJiffyTime(tb),
              null,
              null,
              926);
          // The idle entry goes right after entry i. The ++i and the loop's i++ move past it to
          // te2, so the next pair is te2 and its follower. The bound size() - 1 is evaluated again
          // on each pass, so the grown list is covered to its end.
          entries.add(i + 1, idleTe);
          ++i;
        }
      }
    }
    // Every entry, idle ones included, becomes an item through an AgendaItemMapper built with
    // argument 0.
    List items = (List) entries.stream()
        .map(new app.timegrid.AgendaItemMapper(timeRange, 0))
        .collect(Collectors.toList());
    // Entries that pass ProjectPredicate are mapped to Long values by a second mapper (argument 1)
    // and summed from 0, so an empty day shows zero.
    long totalMillis =
        (Long) entries.stream()
        .filter(new app.model2.ProjectPredicate(14))
        .map(new app.timegrid.AgendaItemMapper(timeRange, 1))
        .reduce(Long.valueOf(0L), new LongSumOperator());
    this.durationView.setDuration(
        new RoundedDuration(totalMillis)
    );
    // load the day's status in the background
    app.billing.SummaryCacheRepository statusStore = ServiceLocator.INSTANCE.dayStatusStore();
    DayId date = new DayId(this.day);
    ActionDispatcher dispatcher = new ActionDispatcher(this, (byte) 5);
    // Runs on the default dispatcher in a new scope, so setDay does not wait. The task gets the
    // store, the day's DayId and a dispatcher that wraps this view.
    kotlinx.coroutines.BuildersKt.launch(
        kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()),
        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
        new LoadDayStatusTask(statusStore, date, dispatcher, null, (byte) 0));
    RecyclerView rv = this.recyclerView;
    // TimeEntryItem binds to agenda_card and PauseItem to agenda_card_pause. With false as
    // swapAdapter's second argument, existing views are not removed and recycled at once.
    rv.swapAdapter(new BadgeIcon(
        new ComponentAdapter(new ComponentBinding[] {
            new ComponentBinding(TimeEntryItem.class,
                new SwitchedFactory(18), R.layout.agenda_card),
            new ComponentBinding(PauseItem.class,
                new SwitchedFactory(19), R.layout.agenda_card_pause)}),
        items,
        new DelegateRegistry((FragmentActivity)getContext()),
        true
    ), false);
  }
}
