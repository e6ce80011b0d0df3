/*
 * The Parcelable.Creator of WearOwner: createFromParcel leaves all reading to WearOwner's parcel
 * constructor, and newArray makes an empty typed array.
 */
package nu.tortevio.jiffywearmediator;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a WearOwner from its parcel.
 */
public final class WearOwnerCreator implements Parcelable.Creator<WearOwner> {
    @Override
    public WearOwner createFromParcel(Parcel in) {
        return new WearOwner(in);
    }

    @Override
    public WearOwner[] newArray(int size) {
        return new WearOwner[size];
    }
}
