/*
 * Turns an event callback into a Bundle and passes it to the n method of an m3.c_2 object reached
 * through target. kind picks both how target is cast and which Bundle is built: kind 0 sends only
 * the origin under "events" with code 2, and any other kind sends the origin as "name" plus the
 * timestamp and params with code 3.
 */
package app.analytics2;

import android.os.Bundle;

import trace.e_2;

import h6.h4_2;
import h6.i4_2;

import java.util.HashSet;
import java.util.Set;

import app.work2.n_2;
import app.work2.v_2;

import app.analytics2.b_2;

public final class EventForwarder implements i4_2 {

    /**
     * Cast to n_2 when kind is 0 and to v_2 for any other kind. A mismatched pair throws
     * ClassCastException when that cast is reached.
     */
    public final Object target;

    public final int kind;

    public EventForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // h6.i4_2
    public final void a(long timestamp, Bundle params, String event, String origin) {
        int emptyStringHoldings = this.kind;
        Object domainModel = this.target;
        switch (emptyStringHoldings) {
            case 0:
                n_2 listenerHolder = (n_2) domainModel;
                // Only origins in the holder's set are forwarded; any other origin is dropped
                // without a call.
                if (((Set) listenerHolder.a).contains(origin)) {
                    Bundle bundle = new Bundle();
                    HashSet hashSet = b_2.a;
                    // A non-null result from e_2.c0 replaces the origin. A null result keeps the
                    // origin as given.
                    String mapped = e_2.c0(origin, h4_2.c, h4_2.a);
                    if (mapped != null) {
                        origin = mapped;
                    }
                    bundle.putString("events", origin);
                    ((m3.c_2) listenerHolder.b).n(2, bundle);
                }
                break;
            default:
                // A null event or the event "crash" ends the call before any Bundle is built.
                if (event == null || event.equals("crash")) {
                    return;
                }
                // Origins listed in b_2.a are not forwarded.
                if (!b_2.a.contains(origin)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("name", origin);
                    bundle2.putLong("timestampInMillis", timestamp);
                    bundle2.putBundle("params", params);
                    ((m3.c_2) ((v_2) domainModel).r).n(3, bundle2);
                    break;
                } else {
                    return;
                }
        }
    }
}
