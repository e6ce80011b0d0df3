/*
 * Carries a list of strings plus a start and an end long value across Android parcels, with
 * CREATOR used to rebuild it.
 */
package com.sybemex.jiffy.contract;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ExportData implements Parcelable {
    private final ArrayList<String> stringList;
    private final long start;
    private final long end;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.stringList);
        dest.writeLong(this.start);
        dest.writeLong(this.end);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them (list, start, end); changing
     * one side without the other misreads the data.
     */
    protected ExportData(Parcel in) {
        this.stringList = in.createStringArrayList();
        this.start = in.readLong();
        this.end = in.readLong();
    }

    public static final Parcelable.Creator<ExportData> CREATOR = new ExportDataCreator();
}
