/*
 * Shows one day's time entries as cards in a RecyclerView, with pause cards filling the gaps
 * between them. setDay loads the entries inside the day's range, sorts them, inserts a pause for
 * each gap over MAX_GAP_MILLIS clipped to the day, and maps the list to items. It then writes the
 * summed in-day duration of the entries matching ProjectPredicate(14) to totalView, updates the
 * day's absence and swaps in a new adapter. totalView and recyclerView must be assigned before
 * setDay runs.
 */
package app.timegrid;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.di.AppContainer;
import app.model2.DayId;
import app.model2.FixedElapsedTime;
import app.model2.ProjectPredicate;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.ui2.ActionDispatcher;

import app.dialog.TimeSelectedCallback;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.views.DurationView;

import components.BadgeIcon;
import components.ComponentAdapter;
import components.ComponentBinding;

import actions.DelegateRegistry;
import actions.SwitchedFactory;

import items.PauseItem;
import items.TimeEntryItem;

import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.calendar2.WeekUtils;
import app.data.query.ClockFlows;

import java.time.Instant;
import java.time.ZoneId;

/**
 * A widget that displays the time entries of a single day as cards, with pauses between them.
 */
public final class AgendaDayView extends FrameLayout implements TimeSelectedCallback {

	public static final int DEFAULT_INDEX = 0;
	/**
	 * Five minutes, i.e. 300000 ms; a gap must exceed this to get a pause card.
	 */
	public static final long MAX_GAP_MILLIS = TimeUnit.MINUTES.toMillis(5);

	public DurationView breakView;
	public DurationView totalView;
	public RecyclerView recyclerView;

	public FragmentManager fragmentManager;

	/**
	 * Stores the active day selected for this view.
	 */
	public ZonedDateTime day;

	/**
	 * @return the selected day
	 */
	public ZonedDateTime getDay() {
		return day;
	}

	@Override
	public void onTimeSelected(long mills) {
		// Uses the day from the last setDay call; before any such call day is null.
		AppContainer.getSettings().setWorkTime(day, mills);
	}

	/**
	 * Updates the view by fetching values from the given day.
	 * @param day the date
	 */
	public void setDay(ZonedDateTime day) {
		this.day = day;

		TimeRange splice = TimeRange.Companion.createRange(RangeUnit.Day, day, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState());
		final List<RoomTimeEntry> dayTimeEntries = AppContainer.getTimeEntryRepo().findInRange(splice);
		// Sorted in place, so the repository's list must be mutable; pauses are also added to it
		// below.
		Collections.sort(dayTimeEntries, RoomTimeEntry.defaultFormat);

		// Inserts a pause entry for each gap of more than five minutes between consecutive entries.
		if (dayTimeEntries.size() > 1) {
			// The bound is read again on each pass because inserted pauses grow the list.
			for (int i = 0; i < dayTimeEntries.size() - 1; ++i) {
				RoomTimeEntry current = dayTimeEntries.get(i);
				RoomTimeEntry next = dayTimeEntries.get(i + 1);
				// A running entry counts until now through stopTimeOrNow, so its gap starts at the
				// current time.
				TimeRange range = new TimeRange(RangeUnit.Custom, RoomTimeEntry.stopTimeOrNow(current).toZonedDateTime(), next.startTime.toZonedDateTime(), null, 24);
				// Clips the gap to the day: a gap starting before the day's start begins at that
				// start, and one ending after the day's stop ends at that stop.
				long startTime = Math.max(range.start.toInstant().toEpochMilli(), splice.start.toInstant().toEpochMilli());
				long stopTime = Math.min(range.stop.toInstant().toEpochMilli(), splice.stop.toInstant().toEpochMilli());
				TimeRange filtered = new TimeRange(range.unit, ZonedDateTime.ofInstant(Instant.ofEpochMilli(startTime), ZoneId.systemDefault()), ZonedDateTime.ofInstant(Instant.ofEpochMilli(stopTime), ZoneId.systemDefault()), null, 24);
				ZonedDateTime startDate = filtered.start;
				ZonedDateTime stopDate = filtered.stop;
				// For example, an entry stopping at 10:00 and the next starting at 10:20 give
				// 1200000 ms, which is over the limit, so a 10:00 to 10:20 pause is added;
				// overlapping entries give a negative length and no pause.
				long gapLength = stopDate.toInstant().toEpochMilli() - startDate.toInstant().toEpochMilli();

				if (gapLength > MAX_GAP_MILLIS) {
					// Pauses carry JUID.nullUUID as id; AgendaItemMapper kind 0 builds a PauseItem
					// for any entry whose id JUID.isEmpty reports as empty.
					RoomTimeEntry pause = new RoomTimeEntry(JUID.nullUUID, 0, null, new RoomJiffyTime(startDate), new RoomJiffyTime(stopDate), null, null, 926);
					dayTimeEntries.add(i + 1, pause);
					// Steps past the inserted pause so the next pass compares the original next
					// entry with its successor.
					++i;
				}
			}
		}

		List cards = (List) dayTimeEntries.stream().map(new AgendaItemMapper(splice, 0)).collect(Collectors.toList());
		// Kind 1 maps each entry to millisInRange for the day, and the sum starts at 0, so with no
		// matching entries the view shows zero.
		FixedElapsedTime totalBreak = new FixedElapsedTime((Long) dayTimeEntries.stream().filter(new ProjectPredicate(14)).map(new AgendaItemMapper(splice, 1)).reduce(0L, new LongSumOperator()));
		totalView.setDuration(totalBreak);

		AppContainer.getTimeEntryViewModel().updateAbsence(new DayId(day), new ActionDispatcher(4, this));
		ComponentAdapter componentAdapter = new ComponentAdapter(new ComponentBinding(
				TimeEntryItem.class,
				new SwitchedFactory(18),
				R.layout.agenda_card
		), new ComponentBinding(
				PauseItem.class,
				new SwitchedFactory(19),
				R.layout.agenda_card_pause
		));

		// The context must be a FragmentActivity, or the cast throws.
		BadgeIcon delegate = new BadgeIcon(componentAdapter, cards, new DelegateRegistry((FragmentActivity)getContext()), true);
		// Passing false leaves the existing views in place instead of recycling all of them.
		recyclerView.swapAdapter(delegate, false);
	}

	public AgendaDayView(Context context) {
		super(context);
	}
}
