/*
 * Customer record holding an id, a name and a rank, whose setters mark the object invalid. The
 * parcel carries the id and the name only. Equality and the hash also include the change time and
 * status from DataObject.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class CustomerData extends DataObject {

	final int version = 1;
	/**
	 * Stays at -1 until an id is assigned.
	 */
	private long customerId = -1;
	private String name;
	private int rank;

	public CustomerData() {
	}

	CustomerData(Parcel in) {
		customerId = in.readLong();
		name = in.readString();
	}

	public void setRank(int rank) {
		this.rank = rank;
		this.markInvalid();
	}

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		// The object is marked invalid only when the id actually changes.
		if (this.customerId != customerId) {
			this.markInvalid();
			this.customerId = customerId;
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// This compares references, so an equal name held in a different String object still
		// counts as a change.
		if (this.name != name) {
			this.markInvalid();
			this.name = name;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(customerId);
		dest.writeString(name);
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// The super hash mixes in changeTime and status, matching super.equals, which also returns
		// false for null.
		int result = super.hashCode();
		result = prime * result + (int) (customerId ^ (customerId >>> 32));
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + rank;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		CustomerData other = (CustomerData) obj;
		if (customerId != other.customerId)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (rank != other.rank)
			return false;
		return true;
	}

	public static final Parcelable.Creator<CustomerData> CREATOR = new CustomerDataCreator();
}
