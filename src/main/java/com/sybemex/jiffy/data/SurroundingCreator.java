package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Surrounding from the fields its writeToParcel wrote.
 */
public final class SurroundingCreator implements Parcelable.Creator<Surrounding> {
	@Override
	public Surrounding createFromParcel(Parcel in) {
		return new Surrounding(in);
	}

	@Override
	public Surrounding[] newArray(int size) {
		return new Surrounding[size];
	}
}
