package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TimeData from the fields its writeToParcel wrote.
 */
public final class TimeDataCreator implements Parcelable.Creator<TimeData> {
	@Override
	public TimeData createFromParcel(Parcel in) {
		return new TimeData(in);
	}

	@Override
	public TimeData[] newArray(int size) {
		return new TimeData[size];
	}
}
