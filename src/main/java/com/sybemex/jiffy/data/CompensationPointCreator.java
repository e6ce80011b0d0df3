package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CompensationPoint from the fields its writeToParcel wrote.
 */
public final class CompensationPointCreator implements Parcelable.Creator<CompensationPoint> {
	@Override
	public CompensationPoint createFromParcel(Parcel in) {
		return new CompensationPoint(in);
	}

	@Override
	public CompensationPoint[] newArray(int size) {
		return new CompensationPoint[size];
	}
}
