/*
 * Relays background-state changes into the ConnectionManager's handler as message 1 carrying the
 * boxed flag, so they are processed on that handler's thread instead of the caller's.
 */
package api.client;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.common.api.internal.BackgroundDetector;

public final class ConnectionListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final ConnectionManager host;

    public ConnectionListener(ConnectionManager connectionManager) {
        this.host = connectionManager;
    }

    @Override
    public final void onBackgroundStateChanged(boolean z) {
        Handler handler = this.host.handler;
        Message obtainMessage = handler.obtainMessage(1, Boolean.valueOf(z));
        handler.sendMessage(obtainMessage);
    }
}
