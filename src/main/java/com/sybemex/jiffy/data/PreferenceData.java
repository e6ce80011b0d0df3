/*
 * Key/value preference whose typed accessors convert through the string value. Every setValue
 * marks the object invalid.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;

public class PreferenceData extends DataObject {

	private final int kind = 1;
	public String key;
	private String value;

	public PreferenceData() {
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		this.markInvalid();
	}

	public boolean getBooleanValue() {
		// True only for "true", ignoring case; a null value gives false.
		return Boolean.valueOf(value);
	}

	public void setBooleanValue(boolean value) {
		setValue(Boolean.toString(value));
	}

	public int getIntValue() {
		// Integer.valueOf throws NumberFormatException when the value is null or not numeric.
		return Integer.valueOf(value);
	}

	public void setIntValue(int value) {
		setValue(Integer.toString(value));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
