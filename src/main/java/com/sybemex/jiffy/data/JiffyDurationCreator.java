package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a JiffyDuration from the millis its writeToParcel wrote.
 */
public final class JiffyDurationCreator implements Parcelable.Creator<JiffyDuration> {
	@Override
	public JiffyDuration createFromParcel(Parcel in) {
		return new JiffyDuration(in.readLong());
	}

	@Override
	public JiffyDuration[] newArray(int size) {
		return new JiffyDuration[size];
	}
}
