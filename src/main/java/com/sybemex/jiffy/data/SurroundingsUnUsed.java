package com.sybemex.jiffy.data;

import android.os.Parcel;

  public abstract class SurroundingsUnUsed extends DataObject {
    private SurroundingUnit unit = SurroundingUnit.Unspecified;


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
