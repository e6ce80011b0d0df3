/*
 * Records a compensation entry made of a time, a type, a duration, an offset and a comment, and
 * parcels these as a fixed sequence of fields. The Parcel constructor and writeToParcel must keep
 * the same field order.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class CompensationPoint extends DataObject {
	public final int version = 1;
	public JiffyTime time;
	private CompensationType type;
	public long durationMillis;
	public long timeOffset;
	public String comment;

	public CompensationPoint() {
	}

	/**
	 * Reads in writeToParcel order: a leading long (the time offset), time, type
	 * ordinal, duration, comment.
	 */
	CompensationPoint(Parcel in) {
		timeOffset = in.readLong();
		time = in.readParcelable(JiffyTime.class.getClassLoader());
		// The type travels as its enum ordinal, so reordering CompensationType changes how
		// existing parcels read back. writeToParcel needs a non-null type.
		type = CompensationType.values()[in.readInt()];
		durationMillis = in.readLong();
		comment = in.readString();
	}

	public CompensationPoint(CompensationType type) {
		this.type = type;
	}

	public CompensationType getType() {
		return type;
	}
	
	public void setType(CompensationType type) {
		this.type = type;
	}

	public int getHours() {
		// Rounds to the nearest whole hour: 5,400,000 ms (1.5 h) gives 2, and 5,399,999 ms gives
		// 1.
		return (int) Math.round(durationMillis / 3600000.0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(timeOffset);
		dest.writeParcelable(time, flags);
		dest.writeInt(type.ordinal());
		dest.writeLong(durationMillis);
		dest.writeString(comment);
	}

	public static final Parcelable.Creator<CompensationPoint> CREATOR = new CompensationPointCreator();
}
