package api.client;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the client's API work on the handler bound to its looper; ConnectionListener posts the
 * app's background state changes there.
 */
public final class ConnectionManager {
    public final Handler handler;

    public ConnectionManager(Looper looper) {
        this.handler = new Handler(looper);
    }
}
