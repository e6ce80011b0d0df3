/*
 * Lets Android's Parcel machinery rebuild ExportData objects and allocate arrays of them.
 */
package com.sybemex.jiffy.contract;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of ExportData.
 */
final class ExportDataCreator implements Parcelable.Creator<ExportData> {
    @Override
    public ExportData createFromParcel(Parcel in) {
        // Reading the fields is left entirely to ExportData's Parcel constructor.
        return new ExportData(in);
    }

    @Override
    public ExportData[] newArray(int size) {
        return new ExportData[size];
    }
}
