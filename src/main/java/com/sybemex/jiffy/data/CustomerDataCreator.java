package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CustomerData from the fields its writeToParcel wrote.
 */
public final class CustomerDataCreator implements Parcelable.Creator<CustomerData> {
	@Override
	public CustomerData createFromParcel(Parcel in) {
		return new CustomerData(in);
	}

	@Override
	public CustomerData[] newArray(int size) {
		return new CustomerData[size];
	}
}
