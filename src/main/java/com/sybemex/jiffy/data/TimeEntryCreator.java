package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TimeEntry from the fields its writeToParcel wrote.
 */
public final class TimeEntryCreator implements Parcelable.Creator<TimeEntry> {
	@Override
	public TimeEntry createFromParcel(Parcel in) {
		return new TimeEntry(in);
	}

	@Override
	public TimeEntry[] newArray(int size) {
		return new TimeEntry[size];
	}
}
