/* Stand-in for androidx.databinding.PropertyChangeRegistry, under the short name the code uses. */
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class k_2 {
    private final List<Observable.OnPropertyChangedCallback> callbacks = new ArrayList<>();

    /** add */
    public synchronized void c(Observable.OnPropertyChangedCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** remove */
    public synchronized void h(Observable.OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /** notifyChange: tells every callback that property propertyId of sender changed. */
    public void e(Observable sender, int propertyId) {
        List<Observable.OnPropertyChangedCallback> copy;
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        for (Observable.OnPropertyChangedCallback callback : copy) {
            callback.onPropertyChanged(sender, propertyId);
        }
    }
}
