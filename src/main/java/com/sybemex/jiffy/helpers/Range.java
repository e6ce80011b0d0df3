/*
 * Holds a time span as two JiffyTime bounds plus an optional RangeUnit, where a null unit marks a
 * custom span. It is parceled by writing start, stop and the unit's name, and CREATOR reads them
 * back in that order through the private constructor. The setStart and setStop overloads taking a
 * long change the existing JiffyTime in place, while those taking a Calendar replace it. Equality
 * and hashing use only the two bounds.
 */
package com.sybemex.jiffy.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import app.calendar2.RangeUnit;
import com.sybemex.jiffy.data.JiffyTime;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

/**
 * A span between two JiffyTime points with a unit. Iterating over it yields Calendars.
 * The start is inclusive and the stop exclusive; a range built from millis without a unit is a
 * custom one (getUnit() gives null), so the next one keeps its length.
 */
public class Range implements Parcelable, Iterable<Calendar> {

	/**
	 * Android finds this static CREATOR field to rebuild a Range from a Parcel.
	 */
	public static final Parcelable.Creator<Range> CREATOR = new RangeCreator();

	private RangeUnit unit;
	private JiffyTime start = null;
	private JiffyTime stop = null;

	/**
	 * The fields must be read in the order writeToParcel writes them. A null unit name restores a
	 * custom range.
	 */
	private Range(Parcel in) {
		start = (JiffyTime)in.readParcelable(JiffyTime.class.getClassLoader());
		stop = (JiffyTime)in.readParcelable(JiffyTime.class.getClassLoader());
		String unitName = in.readString();
		// RangeUnit.valueOf throws IllegalArgumentException for a name that matches no constant.
		unit = unitName == null ? null : RangeUnit.valueOf(unitName);
	}
	
	public Range(RangeUnit unit, long start, long stop) {
		this.unit = unit;
		this.start = new JiffyTime(start);
		this.stop = new JiffyTime(stop);
	}
	
	/**
	 * The copy gets its own JiffyTime objects built from r's millis, so in-place changes to one
	 * Range do not reach the other.
	 */
	public Range(Range r) {
		this(r.unit, r.getStartMillis(), r.getStopMillis());
	}

	public RangeUnit getUnit() {
		return unit;
	}
	
	/**
	 * Passes the value to start.addMillis, changing the current JiffyTime rather than building a
	 * new one.
	 */
	public void setStart(long actualXmove) {
		start.addMillis(actualXmove);
	}

	public void setStop(long actualXmove) {
		stop.addMillis(actualXmove);
	}

	public Calendar getStartCalendar() {
		return start.toCalendar();
	}

	public Calendar getStopCalendar() {
		return stop.toCalendar();
	}
	
	public Calendar getStartCalendar(Locale locale) {
		return start.toCalendarIn(locale);
	}

	public Calendar getStopCalendar(Locale locale) {
		return stop.toCalendarIn(locale);
	}
	
	@Override
	public String toString() {
		return "Start:" + start.toString() + "(" + start.getLocalMillis() + "), Stop: " + stop.toString() + "("+stop.getLocalMillis()+")";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		// The order start, stop, unit must match the Parcel constructor.
		arg0.writeParcelable(start, 0);
		arg0.writeParcelable(stop, 0);
		arg0.writeString(unit == null ? null : unit.toString());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((start == null) ? 0 : start.hashCode());
		result = prime * result + ((stop == null) ? 0 : stop.hashCode());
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
		Range other = (Range) obj;
		if (start == null) {
			if (other.start != null)
				return false;
		} else if (!start.equals(other.start))
			return false;
		if (stop == null) {
			if (other.stop != null)
				return false;
		} else if (!stop.equals(other.stop))
			return false;
		return true;
	}

	@Override
	public Iterator<Calendar> iterator() {
		// Steps one day at a time.
		return new RangeIterator(this, this, Calendar.DATE, 1);
	}

	/**
	 * field is a Calendar field constant; for example, Calendar.HOUR_OF_DAY with 6 steps in
	 * quarters of a day.
	 */
	public Iterator<Calendar> iterateBy(int field, int amount) {
		return new RangeIterator(this, this, field, amount);
	}

	public long getStartMillis() {
		return start.getMillis();
	}

	public long getStopMillis() {
		return stop.getMillis();
	}

	public long getStartOffset() {
		return start.getLocalMillisWithOffset();
	}

	public long getStopOffset() {
		return stop.getLocalMillisWithOffset();
	}

	public void setStart(Calendar startCalendar) {
		start = new JiffyTime(startCalendar);
	}
	
	public void setStop(Calendar stopCalendar) {
		stop = new JiffyTime(stopCalendar);
	}

	public Range(long start, long stop) {
		// A null unit makes this a custom range.
		this(start, stop, null);
	}

	/**
	 * The arguments come in a different order from the unit-first constructor.
	 */
	public Range(long start, long stop, RangeUnit unit) {
		this(unit, start, stop);
	}

	public long getStart() {
		return getStartMillis();
	}

	public long getEnd() {
		return getStopMillis();
	}

	public long getStartTime() {
		return getStartMillis();
	}

	public long getEndTime() {
		return getStopMillis();
	}

	/**
	 * The duration is in milliseconds and is negative if stop precedes start.
	 */
	public long getDuration() {
		return getStopMillis() - getStartMillis();
	}

	public boolean contains(long time) {
		// The span is half-open: for the range 1000 to 2000, 1000 is inside and 2000 is not.
		return time >= getStartMillis() && time < getStopMillis();
	}

	/**
	 * Rebuilds a Range through the private Parcel constructor.
	 */
	private static final class RangeCreator implements Parcelable.Creator<Range> {
		@Override
		public Range createFromParcel(Parcel in) {
			return new Range(in);
		}

		@Override
		public Range[] newArray(int size) {
			return new Range[size];
		}
	}

}
