package com.sybemex.jiffy.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import app.time.Clock;

/**
 * Base for stored objects. Setters in subclasses mark them INVALID. The state is null until
 * markInvalid or markValid is first called.
 */
public abstract class DataObject implements Parcelable {
	private ValidityState state;
	private long changeTime;
	private DataKind status = DataKind.active;

	protected DataObject() {
	}

	/**
	 * Reads the part that writeToParcel writes: change time, then status.
	 */
	protected DataObject(Parcel in) {
		changeTime = in.readLong();
		status = DataKind.fromOrdinal(in.readInt());
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(changeTime);
		out.writeInt(status.ordinal());
	}

	public ValidityState getState() {
		return state;
	}

	private void setState(ValidityState newState) {
		state = newState;
	}

	public void markInvalid() {
		setState(ValidityState.INVALID);
	}

	public void markValid() {
		setState(ValidityState.VALID);
	}

	/** The object's own id; subclasses set it when they are made. */
	protected UUID id;
	/** When the object last changed, in epoch millis. */
	protected long lastChanged;
	private ChangeType changeType;
	private boolean local;

	public UUID getId() {
		return id;
	}

	public void setId(UUID id) {
		this.id = id;
	}

	public long getLastChanged() {
		return lastChanged;
	}

	public void setLastChanged(long lastChanged) {
		this.lastChanged = lastChanged;
	}

	/**
	 * Records a change made on this device: the time, and a pending update unless a creation or
	 * deletion is already pending.
	 */
	public void markChanged() {
		lastChanged = Clock.getMillis();
		local = true;
		if (changeType == null) {
			changeType = ChangeType.updated;
		}
	}

	/** The change that waits to be stored, or null. */
	public ChangeType getChangeType() {
		return changeType;
	}

	public void setChangeType(ChangeType changeType) {
		this.changeType = changeType;
	}

	/** The pending change has been stored, so none waits any more. */
	public void applyChange() {
		changeType = null;
	}

	/** True while the object holds changes made on this device that were not synced. */
	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	/** Stores the object (time entries and owners) through TimeOwnerRepository. */
	public void save() {
		TimeOwnerRepository.save(this);
	}

	public DataKind getStatus() {
		return status;
	}

	public void setStatus(DataKind status) {
		this.status = status;
	}

	public long getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(long changeTime) {
		this.changeTime = changeTime;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (changeTime ^ (changeTime >>> 32));
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		return result;
	}

	/**
	 * Compares only change time, status and class. Subclasses add their own fields on top of this.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DataObject other = (DataObject) obj;
		if (changeTime != other.changeTime)
			return false;
		if (status != other.status)
			return false;
		return true;
	}
}
