/*
 * Per-day summary of work time: the day's total, its expected time and a running balance,
 * presented to TimedItem with dayId as source, schedule as priority and lastChanged as timestamp.
 * runningBalance is the only mutable field, and like the others it feeds equals and hashCode.
 */
package app.model3;

import app.model2.DayId;
import app.model2.TimedItem;

import java.util.Objects;

public final /* data */ class SumCache implements TimedItem {
	public final DayId dayId;
	public final int schedule;
	
	public final long totalWorkTime;
	public final long expectedWorkTime;
	/**
	 * Changing runningBalance changes equals and hashCode, so don't change it while the object is
	 * held in a hash-based set or used as a map key.
	 */
	public long runningBalance;
	
	public final long lastChanged;
	
	public SumCache(DayId dayId, int schedule, long totalWorkTime, long expectedWorkTime, long runningBalance, long lastChanged)
{
		this.dayId = dayId;
		this.schedule = schedule;
		this.totalWorkTime = totalWorkTime;
		this.expectedWorkTime = expectedWorkTime;
		this.runningBalance = runningBalance;
		this.lastChanged = lastChanged;
	}
	
	
	@Override
	public final long getMillis ()
{
		// The TimedItem timestamp is lastChanged, not any of the work-time figures.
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
		if (!(o instanceof SumCache)) {
			return false;
		}
		SumCache other = (SumCache) o;
		if (!Objects.equals(this.dayId, other.dayId)) {
			return false;
		}
		if (schedule != other.schedule) {
			return false;
		}
		if (totalWorkTime != other.totalWorkTime) {
			return false;
		}
		if (expectedWorkTime != other.expectedWorkTime) {
			return false;
		}
		if (runningBalance != other.runningBalance) {
			return false;
		}
		return lastChanged == other.lastChanged;
	}
	
	@Override
	public final int hashCode ()
{
		// dayId must be non-null here, though equals accepts a null dayId.
		int result = dayId.value * 31;
		result = (schedule + result) * 31;
		result = (Long.hashCode(totalWorkTime) + result) * 31;
		result = (Long.hashCode(expectedWorkTime) + result) * 31;
		result = (Long.hashCode(runningBalance) + result) * 31;
		return Long.hashCode(lastChanged) + result;
	}
	
	@Override
	public final String toString ()
{
		long balance = this.runningBalance;
		return "SumCache(dayId=" + dayId + ", schedule=" + schedule + ", totalWorkTime=" + totalWorkTime + ", expectedWorkTime=" + expectedWorkTime
				+ ", runningBalance=" + balance + ", lastChanged=" + lastChanged + ")";
	}
	
	
}
