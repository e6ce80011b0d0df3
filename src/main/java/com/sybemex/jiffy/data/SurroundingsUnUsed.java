/*
 * Abstract DataObject with a unit that defaults to Unspecified; it reports no contents, and
 * writeToParcel writes nothing at all.
 */
package com.sybemex.jiffy.data;

import android.os.Parcel;

  public abstract class SurroundingsUnUsed extends DataObject {
    private SurroundingsType unit = SurroundingsType.Unspecified;


    public SurroundingsUnUsed() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
