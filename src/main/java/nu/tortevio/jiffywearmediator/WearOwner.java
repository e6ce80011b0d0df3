/*
 * Holds an owner record (two UUIDs, a name and a status) that can be passed through a Parcel. The
 * Parcel constructor must read the fields in exactly the order that writeToParcel writes them.
 */
package nu.tortevio.jiffywearmediator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class WearOwner implements Parcelable {

    public static final Creator<WearOwner> CREATOR = new WearOwnerCreator();

    public UUID id = new UUID(0, 0);
    public UUID ownerId = new UUID(0, 0);
    public String name = "";
    public int status = 0;

    public WearOwner() {

    }

    /**
     * The UUIDs are read back through Java serialization and cast; if this order changes,
     * writeToParcel must change with it.
     */
    protected WearOwner(Parcel in) {
        id = (UUID)in.readSerializable();
        ownerId = (UUID)in.readSerializable();
        name = in.readString();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(id);
        dest.writeSerializable(ownerId);
        dest.writeString(name);
        dest.writeInt(status);
    }
}
