/*
 * Holds a work duration bound to one calendar date, stored as that day's start plus the zone
 * offset at that moment. It matches a Calendar at day granularity, always reports itself finished,
 * and bases equality and the hash on the duration and the day alone.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;

import com.sybemex.jiffy.helpers.CalendarComparer;
import unnamed.CalendarUtils;
import app.calendar2.RangeUnit;

import java.util.Calendar;
import java.util.UUID;

public final class OverrideWorkTime extends WorkTime {

	private final int kind = 1;
	private JiffyTime day;

	public OverrideWorkTime() {
	}

	public OverrideWorkTime(long dayMillis, int dayOffset, long overrideMillis) {
		day = new JiffyTime(dayMillis, dayOffset);
		setDurationMillis(overrideMillis);
	}

	public OverrideWorkTime(UUID id, Calendar day, long millis) {
		// The id is set after the delegated constructor, which leaves it unset.
		this(day, millis);
		this.id = id;
	}

	/** True on the day this override is for. */
	public boolean appliesTo(Calendar day) {
		return matchesDay(day);
	}

	public OverrideWorkTime(Calendar day, long millis) {
		// The date is truncated to the start of its day, so the time of day affects neither
		// matching nor equality. The offset is taken at that start of day.
		Calendar truncated = CalendarUtils.startOfDay(day);
		long dayMillis = truncated.getTimeInMillis();
		this.day = new JiffyTime(dayMillis,
				truncated.getTimeZone().getOffset(dayMillis));
		setDurationMillis(millis);
	}

	public JiffyTime getDay() {
		return day;
	}

	@Override
	public boolean isFinished() {
		return true;
	}

	public boolean matchesDay(Calendar day) {
		// toCalendar rebuilds the recorded local start of day under the device zone, so a date
		// saved in another zone still compares as its own date.
		return CalendarComparer
				.sameRange(this.day.toCalendar(), day, RangeUnit.Day);
	}

	public long getDayMillis() {
		return day.getMillis();
	}

	public long getDayOffset() {
		return day.getOffset2();
	}

	@Override
	public String toString() {
		// The local millis is the instant plus the recorded offset.
		return "Day:" + day.getLocalMillis() + ", workhours:"
				+ getDurationMillis();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ (int) (getDurationMillis() ^ (getDurationMillis() >>> 32));
		// JiffyTime equality includes the offset, so the same instant saved with different offsets
		// counts as a different day. id and the DataObject fields are not compared.
		result = prime * result + ((day == null) ? 0 : day.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		OverrideWorkTime other = (OverrideWorkTime) obj;
		if (getDurationMillis() != other.getDurationMillis())
			return false;
		if (day == null) {
			if (other.day != null)
				return false;
		} else if (!day.equals(other.day))
			return false;
		return true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
