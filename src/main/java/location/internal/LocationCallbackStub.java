/*
 * Location callback binder tied to a ListenerHolder. On removal it dispatches a kind 0
 * NotifyListener through the holder's connection holder, which clears the holder's registered
 * mark.
 */
package location.internal;

import api.client.ConnectionHolder;
import locationapi.LocationCallbackBinder;

public final class LocationCallbackStub extends LocationCallbackBinder {

    public final ListenerHolder holder;

    public LocationCallbackStub(ListenerHolder holder) {
	super("com.google.android.gms.location.ILocationCallback", 5);
	this.holder = holder;
    }

    @Override
    public final void onRemoved() {
	ConnectionHolder con = this.holder.getListener();
	NotifyListener listener = new NotifyListener(this);
	con.dispatch(listener);
    }

}
