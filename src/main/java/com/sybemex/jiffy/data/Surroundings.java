/*
 * Abstract DataObject base holding a surroundings type that starts as Unspecified.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;

public abstract class Surroundings extends DataObject {
	private SurroundingsType type = SurroundingsType.Unspecified;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
