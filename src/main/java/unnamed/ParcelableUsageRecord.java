/*
 * Immutable nine-field record written to a Parcel in the safe-parcel layout, where each field goes
 * out under a numbered header; the shared CREATOR rebuilds instances from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableUsageRecord extends AbstractSafeParcelable {

    public final int userId;
    public final int teamId;
    public final int accountType;
    public final long startTime;
    public final long endTime;
    public final String title;
    public final String summary;
    public final int colorIndex;
    public final int sortOrder;

    public ParcelableUsageRecord(
            int userId,
            int teamId,
            int accountType,
            long startTime,
            long endTime,
            String title,
            String summary,
            int colorIndex,
            int sortOrder
    ) {
        this.userId = userId;
        this.teamId = teamId;
        this.accountType = accountType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.summary = summary;
        this.colorIndex = colorIndex;
        this.sortOrder = sortOrder;
    }

    /**
     * Reading goes through ParcelCreator2 with this byte argument, and it must expect the same
     * field ids and types that writeToParcel emits.
     */
    public static final Parcelable.Creator<ParcelableUsageRecord> CREATOR = new ParcelCreator2((byte) 7);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here goes to finishHeader at the end to close the object, so every
        // field write must sit between the two calls.
        int start = ParcelWriter.beginObjectHeader(20293, dest);
        // Each header carries the field id and payload size, 4 for ints and 8 for longs; strings
        // pass their id to writeString. Ids 1 to 9 follow declaration order.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.userId);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.teamId);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.accountType);
        ParcelWriter.writeHeader(dest, 4, 8);
        dest.writeLong(this.startTime);
        ParcelWriter.writeHeader(dest, 5, 8);
        dest.writeLong(this.endTime);
        ParcelWriter.writeString(dest, 6, this.title);
        ParcelWriter.writeString(dest, 7, this.summary);
        ParcelWriter.writeHeader(dest, 8, 4);
        dest.writeInt(this.colorIndex);
        ParcelWriter.writeHeader(dest, 9, 4);
        dest.writeInt(this.sortOrder);
        ParcelWriter.finishHeader(start, dest);
    }
}
