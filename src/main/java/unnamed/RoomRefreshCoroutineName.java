/*
 * Coroutine context element whose instances all equal one another, with a fixed hash code and a
 * fixed name string. INSTANCE holds a TrackingHelper built with kind 12, not an instance of this
 * class.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class RoomRefreshCoroutineName extends AbstractCoroutineContextElement {
    public static final TrackingHelper INSTANCE = new TrackingHelper((byte) 12);

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof RoomRefreshCoroutineName;
    }

    @Override
    public final int hashCode() {
        return 1115242006;
    }

    @Override
    public final String toString() {
        return "CoroutineName(Room Invalidation Tracker Refresh)";
    }

    public RoomRefreshCoroutineName(CoroutineContext.Key key) {
        super(key);
    }
}
