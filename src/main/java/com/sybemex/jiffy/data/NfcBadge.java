/*
 * Badge record holding an id, a label, a code and a growing list of timestamps. Changing the id or
 * the code, or adding a timestamp through addTimestamp, marks it invalid. Changing the label does
 * not.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public class NfcBadge extends DataObject {
	private final int version = 1;
	private long badgeId;
	private String label;
	private int code;
	private List<Long> timestamps = new ArrayList<Long>();

	public NfcBadge() {
	}

	public NfcBadge(long badgeId) {
		this.badgeId = badgeId;
	}

	public void setCode(int code) {
		this.code = code;
		this.markInvalid();
	}

	public long getBadgeId() {
		return badgeId;
	}

	public void setBadgeId(long badgeId) {
		this.badgeId = badgeId;
		this.markInvalid();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public List<Long> getTimestamps() {
		// Returns the list field itself, so entries added through the returned list do not mark
		// the badge invalid.
		return timestamps;
	}
	
	public void addTimestamp(long stamp) {
		timestamps.add(stamp);
		this.markInvalid();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
