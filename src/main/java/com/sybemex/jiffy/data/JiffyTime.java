/*
 * Stores an instant in epoch millis together with the zone offset in effect when it was recorded,
 * so it can be shown as the original wall-clock time under the device's current zone. A negative
 * millis value means the time is unset, and getMillis then returns the current time instead.
 * Comparison, equality and parcels use only millis and offset. timeZone and label are not written
 * to the parcel.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class JiffyTime implements Parcelable, Comparable{
	private TimeZone timeZone = TimeZone.getDefault();

	private long millis;
	private int offset;

	@Override
	public int compareTo(Object another) {
		// The difference is reduced to its sign rather than cast to int, so a gap wider than the
		// int range still compares correctly. An unset time compares as now.
		long difference = getMillis() - ((JiffyTime) another).getMillis();
		return difference < 0 ? -1 : (difference > 0 ? 1 : 0);
	}

	
	public JiffyTime(long millis) {
		this.millis = millis;
		// The offset comes from the device's default zone at that instant, so daylight saving is
		// included.
		this.offset = Calendar.getInstance().getTimeZone().getOffset(millis);
	}

	public JiffyTime(long millis, int offset) {
		this.millis = millis;
		this.offset = offset;
	}

	private JiffyTime(Parcel in) {
		millis = in.readLong();
		offset = in.readInt();
	}

	public JiffyTime(JiffyTime other) {
		millis = other.millis;
		offset = other.offset;
	}

	public JiffyTime(Calendar day) {
		millis = day.getTimeInMillis();
		offset = day.getTimeZone().getOffset(millis);
	}

	public Calendar toCalendar() {
		Calendar cal = Calendar.getInstance();
		long millis = getMillis();
		// Example: a time recorded at +1 h and read on a device at +3 h gives correctOffset of -2
		// h, so the calendar's fields show the original +1 h wall-clock time.
		int correctOffset = offset - cal.getTimeZone().getOffset(millis);
		cal.setTimeInMillis(millis + correctOffset);
		return cal;
	}
	
	public Calendar toCalendarIn(Locale locale) {
		Calendar cal = Calendar.getInstance(locale);
		long millis = getMillis();
		// This corrects against this object's timeZone field rather than the calendar's default
		// zone, so the result matches toCalendar only when the two zones agree.
		int correctOffset = offset - timeZone.getOffset(millis);
		cal.setTimeInMillis(millis + correctOffset);
		return cal;
	}


	public boolean isSet() {
		// A negative millis value marks an unset time.
		return millis >= 0;
	}

	public void setMillis(long millis) {
		this.millis = millis;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public long getMillis() {
		return millis < 0 ? currentMillis() : millis;
	}

	public long getMillisOrMax() {
		// Treats an unset time as open-ended, sorting after every set time.
		return millis < 0 ? Long.MAX_VALUE : millis;
	}

	public int getOffset2() {
		return offset;
	}

	public long getLocalMillis() {
		return getMillis() + offset;
	}

	public long getLocalMillisWithOffset() {
		return getMillis() + offset;
	}

	public long getMillisMinusOffset() {
		return getMillis() - offset;
	}

	private long currentMillis() {
		return System.currentTimeMillis();
	}

	public void addMillis(long value) {
		millis += value;
	}

	public int differenceFrom(JiffyTime other) {
		// The cast to int holds only for gaps within about ±24.8 days.
		return (int) (getMillis() - other.getMillis());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(millis);
		dest.writeInt(offset);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (millis ^ (millis >>> 32));
		result = prime * result + (offset ^ (offset >>> 32));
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
		JiffyTime other = (JiffyTime) obj;
		if (millis != other.millis)
			return false;
		if (offset != other.offset)
			return false;
		return true;
	}

	@Override
	public String toString() {
		SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dt.format(toCalendar().getTime());
	}

	/** A name for the place or moment, shown beside the time; not written to a parcel. */
	private String label;

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** The recorded wall-clock time, as toCalendar gives it. */
	public Calendar getCalendar() {
		return toCalendar();
	}

	/** The instant in this time's zone. */
	public Calendar getZonedCalendar() {
		// The instant is placed in the timeZone field with no recorded-offset correction, unlike
		// toCalendar.
		Calendar cal = Calendar.getInstance(timeZone);
		cal.setTimeInMillis(getMillis());
		return cal;
	}

	public int getHourOfDay() {
		return toCalendar().get(Calendar.HOUR_OF_DAY);
	}

	/** Millis since the recorded wall-clock midnight. */
	public long getMillisOfDay() {
		Calendar cal = toCalendar();
		// Example: 09:15:30.250 gives ((9·60+15)·60+30)·1000+250 = 33,330,250.
		return ((cal.get(Calendar.HOUR_OF_DAY) * 60L + cal.get(Calendar.MINUTE)) * 60L
				+ cal.get(Calendar.SECOND)) * 1000L + cal.get(Calendar.MILLISECOND);
	}

	public static final Parcelable.Creator<JiffyTime> CREATOR = new JiffyTimeCreator();
}
