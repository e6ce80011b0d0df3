/*
 * Binds a listener owner and a tag into a ClientKey and posts notifications to a handler on the
 * given looper.
 */
package api.client;

import android.os.Looper;

import app.ui2.RepositoryHolder;
import concurrent.ClientHandlerThread;
import location.internal.NotifyListener;
import runners.DialogRunner;
import util.DurationFormatter;

public final class ConnectionHolder {
    public final ClientHandlerThread handler;
    /**
     * Volatile because unregistering in ListenerRegistration sets owner and key to null, and later
     * readers must see the holder as detached.
     */
    public volatile ClientKey key;
    public volatile Object owner;

    public ConnectionHolder(Looper looper, RepositoryHolder owner, String str) {
        this.handler = new ClientHandlerThread(looper);
        this.owner = owner;
        DurationFormatter.checkNotEmpty(str);
        this.key = new ClientKey(owner, str);
    }

    public final void notifyListener(NotifyListener listener) {
        // Notification is deferred to the handler's looper via a DialogRunner instead of running
        // on the calling thread.
        DialogRunner dialogRunner = new DialogRunner(this, listener, 22);
        this.handler.execute(dialogRunner);
    }
}
