package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a TimeOwner from the fields its writeToParcel wrote.
 */
public final class TimeOwnerCreator implements Parcelable.Creator<TimeOwner> {
	@Override
	public TimeOwner createFromParcel(Parcel in) {
		return new TimeOwner(in);
	}

	@Override
	public TimeOwner[] newArray(int size) {
		return new TimeOwner[size];
	}
}
