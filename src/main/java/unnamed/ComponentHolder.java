/*
 * Wraps a Room database together with a TrackingHelper and an EntityInsertionAdapter that is given
 * this holder as its owner.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class ComponentHolder {
    public final EntityInsertionAdapter callbackHelper;
    public final TrackingHelper lock;
    public final RoomDatabase host;

    public ComponentHolder(RoomDatabase host) {
        this.lock = new TrackingHelper((byte)15);
        this.host = host;
        this.callbackHelper = new EntityInsertionAdapter(this, (byte)0);
    }
}
