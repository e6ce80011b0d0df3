package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ProjectData from the fields its writeToParcel wrote.
 */
public final class ProjectDataCreator implements Parcelable.Creator<ProjectData> {
	@Override
	public ProjectData createFromParcel(Parcel in) {
		return new ProjectData(in);
	}

	@Override
	public ProjectData[] newArray(int size) {
		return new ProjectData[size];
	}
}
