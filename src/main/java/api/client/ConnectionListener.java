package api.client;

import android.os.Handler;
import android.os.Message;

public final class ConnectionListener implements ConnectionListenerApi {
    public final ConnectionManager host;

    public ConnectionListener(ConnectionManager connectionManager) {
        this.host = connectionManager;
    }

    @Override
    public final void onStateChanged(boolean z) {
        Handler handler = this.host.handler;
        // Sends message 1 carrying the flag, so the change is handled on the manager's handler
        // thread.
        Message obtainMessage = handler.obtainMessage(1, Boolean.valueOf(z));
        handler.sendMessage(obtainMessage);
    }
}
