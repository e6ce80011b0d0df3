package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler bound to the looper it is given.
 */
public class AppHandler extends Handler {
    public AppHandler(Looper looper) {
        super(looper);
    }
}
