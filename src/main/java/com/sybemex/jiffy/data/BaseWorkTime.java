/*
 * Holds an expected work duration for one weekday and matches a Calendar by its DAY_OF_WEEK field.
 * It reports itself as never finished.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;

import java.util.Calendar;
import java.util.UUID;

public final class BaseWorkTime extends WorkTime {

	private final int kind = 1;
	private int dayOfWeek;

	public BaseWorkTime() {
	}

	/**
	 * The id is set after the delegated constructor, which leaves it unset.
	 */
	public BaseWorkTime(UUID id, int day, long millis) {
		this(day, millis);
		this.id = id;
	}

	/** True on the weekday this work time is for. */
	public boolean appliesTo(Calendar day) {
		return matchesDay(day);
	}

	public BaseWorkTime(int day, long millis) {
		dayOfWeek = day;
		setDurationMillis(millis);
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	public boolean matchesDay(Calendar day) {
		// Only the weekday is compared, so the same work time matches that weekday in every week.
		return day.get(Calendar.DAY_OF_WEEK) == dayOfWeek;
	}

	/** The weekday, in Calendar numbering. */
	public int getDay() {
		return getDayOfWeek();
	}

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	@Override
	public String toString() {
		return "Day:" + dayOfWeek + ", workhours:" + getDurationMillis();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
