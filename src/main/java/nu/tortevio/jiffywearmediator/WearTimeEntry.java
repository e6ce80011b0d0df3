/*
 * Holds a time entry that can be sent in two forms: through a Parcel, and through a Wearable
 * DataMap. In the DataMap form the UUIDs are stored as strings under fixed keys. Each new instance
 * made with the no-argument constructor gets a fresh random id, and stopTime starts at -1. The
 * DataMap constructor and toDataMap must use the same keys, and the Parcel constructor must match
 * the write order in writeToParcel.
 */
package nu.tortevio.jiffywearmediator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.DataMap;

import java.util.UUID;

public class WearTimeEntry implements Parcelable {

    public static final Creator<WearTimeEntry> CREATOR = new WearTimeEntryCreator();

    public UUID id = UUID.randomUUID();
    public UUID ownerId = new UUID(0L, 0L);
    public long startTime;
    public long stopTime = -1;

    public WearTimeEntry() {

    }

    /**
     * This reads in the same order as writeToParcel: id, owner, start, stop.
     */
    protected WearTimeEntry(Parcel in) {
        id = (UUID)in.readSerializable();
        ownerId = (UUID)in.readSerializable();
        startTime = in.readLong();
        stopTime = in.readLong();
    }

    public WearTimeEntry(DataMap data) {
        // A missing or malformed id or owner string makes UUID.fromString throw, so the map must
        // come from toDataMap or use the same keys.
        id = UUID.fromString(data.getString("id"));
        ownerId = UUID.fromString(data.getString("owner"));
        startTime = data.getLong("startTime");
        stopTime = data.getLong("stopTime");
    }

    /**
     * Fills the given map in place, or a new one when it is null, and returns it; any existing
     * values under these keys are overwritten.
     */
    public DataMap toDataMap(DataMap data) {
        if (data == null) {
            data = new DataMap();
        }
        data.putString("id", id.toString());
        data.putString("owner", ownerId.toString());
        data.putLong("startTime", startTime);
        data.putLong("stopTime", stopTime);
        return data;
    }

    @Override
    public String toString() {
        return "WearTimeEntry{" +
                "id=" + id +
                ", owner=" + ownerId +
                ", startTime=" + startTime +
                ", stopTime=" + stopTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(id);
        dest.writeSerializable(ownerId);
        dest.writeLong(startTime);
        dest.writeLong(stopTime);
    }
}
