package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a NamedCount back in the order NamedCount.writeToParcel wrote it: name, then count.
 */
public final class NamedCountCreator implements Parcelable.Creator<NamedCount> {
    public final byte kind;

    public NamedCountCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public NamedCount createFromParcel(Parcel parcel) {
        return new NamedCount(parcel.readString(), parcel.readInt());
    }

    @Override
    public NamedCount[] newArray(int size) {
        return new NamedCount[size];
    }
}
