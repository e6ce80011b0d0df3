/* Stand-in for androidx.databinding.PropertyChangeRegistry, under the short name the code uses. */
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    private final List<g_2> callbacks = new ArrayList<>();

    /** add */
    public synchronized void c(g_2 callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** remove */
    public synchronized void h(g_2 callback) {
        callbacks.remove(callback);
    }

    /** notifyChange: tells every callback that property propertyId of sender changed. */
    public void e(Observable sender, int propertyId) {
        List<g_2> copy;
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        for (g_2 callback : copy) {
            callback.c(propertyId, sender);
        }
    }
}
