package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TimeTreeData from the fields its writeToParcel wrote.
 */
public final class TimeTreeDataCreator implements Parcelable.Creator<TimeTreeData> {
	@Override
	public TimeTreeData createFromParcel(Parcel in) {
		return new TimeTreeData(in);
	}

	@Override
	public TimeTreeData[] newArray(int size) {
		return new TimeTreeData[size];
	}
}
