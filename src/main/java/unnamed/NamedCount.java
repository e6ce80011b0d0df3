/*
 * A parcelable pair of a name and a count. writeToParcel writes the name and then the count, so
 * CREATOR must read them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedCount implements Parcelable {
    public String name;
    public int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public NamedCount(){}

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeInt(this.count);
    }

    public static final Parcelable.Creator<NamedCount> CREATOR = new NamedCountCreator((byte) 12);
}
