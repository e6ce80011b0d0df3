/*
 * The Parcelable.Creator of WearTimeEntry: createFromParcel leaves all reading to WearTimeEntry's
 * parcel constructor, and newArray returns an array of size null elements.
 */
package nu.tortevio.jiffywearmediator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a WearTimeEntry from its parcel.
 */
public final class WearTimeEntryCreator implements Parcelable.Creator<WearTimeEntry> {
    @Override
    public WearTimeEntry createFromParcel(Parcel in) {
        return new WearTimeEntry(in);
    }

    @Override
    public WearTimeEntry[] newArray(int size) {
        return new WearTimeEntry[size];
    }
}
