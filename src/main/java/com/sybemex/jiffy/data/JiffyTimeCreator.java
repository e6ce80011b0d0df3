package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a JiffyTime from the millis and offset its writeToParcel wrote.
 */
public final class JiffyTimeCreator implements Parcelable.Creator<JiffyTime> {
	@Override
	public JiffyTime createFromParcel(Parcel in) {
		long millis = in.readLong();
		return new JiffyTime(millis, in.readInt());
	}

	@Override
	public JiffyTime[] newArray(int size) {
		return new JiffyTime[size];
	}
}
