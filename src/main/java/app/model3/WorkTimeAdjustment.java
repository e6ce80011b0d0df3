/*
 * Record of one adjustment that replaces a day's expected work time, with an optional note,
 * presented as a TimedItem with dayId as source, schedule as priority and lastChanged as
 * timestamp. All fields are final and all take part in equals and hashCode.
 */
package app.model3;

import app.model2.DayId;
import app.model2.TimedItem;

import java.util.Objects;

public final /* data */ class WorkTimeAdjustment implements TimedItem {
	public final DayId dayId;
	public final int schedule;
	
	public final long newExpectedWorkTime;
	
	public final String note;
	
	public final long lastChanged;
	
	/**
	 * The parameter order differs from the field order: dayId comes fourth, after lastChanged, and
	 * note comes last.
	 */
	public WorkTimeAdjustment(int schedule, long newExpectedWorkTime, long lastChanged, DayId dayId, String note)
{
		
		this.dayId = dayId;
		this.schedule = schedule;
		this.newExpectedWorkTime = newExpectedWorkTime;
		this.note = note;
		this.lastChanged = lastChanged;
	}
	
	
	@Override
	public final long getMillis ()
{
		return this.lastChanged;
	}
	
	@Override
	public final DayId getSource ()
{
		return this.dayId;
	}
	
	@Override
	public final int getPriority ()
{
		return this.schedule;
	}
	
	@Override
	public final boolean equals (Object o)
{
		if (this == o) {
			return true;
		}
		if (!(o instanceof WorkTimeAdjustment)) {
			return false;
		}
		WorkTimeAdjustment other = (WorkTimeAdjustment) o;
		if (!Objects.equals(this.dayId, other.dayId)) {
			return false;
		}
		if (schedule != other.schedule) {
			return false;
		}
		if (newExpectedWorkTime != other.newExpectedWorkTime) {
			return false;
		}
		if (!Objects.equals(note, other.note)) {
			return false;
		}
		return lastChanged == other.lastChanged;
	}
	
	@Override
	public final int hashCode ()
{
		// dayId must be non-null here; a null note adds 0.
		int result = dayId.value * 31;
		result = (schedule + result) * 31;
		result = (Long.hashCode(newExpectedWorkTime) + result) * 31;
		result = (result + (note == null ? 0 : note.hashCode())) * 31;
		return Long.hashCode(lastChanged) + result;
	}
	
	@Override
	public final String toString ()
{
		return "WorkTimeAdjustment(dayId=" + dayId + ", schedule=" + schedule + ", newExpectedWorkTime=" + newExpectedWorkTime + ", note=" + note
				+ ", lastChanged=" + lastChanged + ")";
	}
	
	
}
