/* Stand-in for androidx.databinding.BaseObservable of databinding-runtime, which the registry does not serve. */
package androidx.databinding;

public class BaseObservable implements Observable {
    private transient k_2 callbacks;

    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new k_2();
        }
        callbacks.c(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (callbacks != null) {
            callbacks.h(callback);
        }
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        k_2 registry;
        synchronized (this) {
            registry = callbacks;
        }
        if (registry != null) {
            registry.e(this, fieldId);
        }
    }
}
