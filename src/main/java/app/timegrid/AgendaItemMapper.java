package app.timegrid;

import app.calendar2.TimeRange;
import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.util2.ProjectPath;

import com.sybemex.jiffy.mediate.JUID;

import java.util.function.Function;

import items.PauseItem;
import items.TimeEntryItem;

/**
 * Maps time entries of a day either to view items (kind 0) or to their duration within the day.
 */
public final class AgendaItemMapper implements Function {

	/**
	 * Stores the range of the day.
	 */
	public final TimeRange range;

	public final int kind;

	/**
	 * Initializes the class with the given day range and mapping kind.
	 * @param range the range of the day
	 * @param kind the mapping kind
	 */
	public AgendaItemMapper(TimeRange range, int kind) {
		this.kind = kind;
		this.range = range;
	}

	/**
	 * @param o the time entry
	 * @return the function result
	 */
	@Override
	public Object apply(Object o) {
		Object item = null;
		// Kind 0 yields view items. Any other kind yields millisInRange, which AgendaDayView sums
		// with LongSumOperator, so it must be a Long.
		switch(kind) {

			case 0:
				RoomTimeEntry entry = (RoomTimeEntry)o;
				// Entries with an empty id become pause items and skip the project lookup.
				if(JUID.isEmpty(entry.id)) {
					item = new PauseItem(range, entry);
				} else {
					Project project = AppContainer.getSettingsViewModel().findTimer(entry.ownerId);
					ProjectPath path = new ProjectPath(project);
					item = new TimeEntryItem(range, entry, path);
				}
				break;

			default:
				item = ((RoomTimeEntry) o).millisInRange(range);
				break;
		}
		return item;
	}
}
