package unnamed;

import android.os.Looper;

/**
 * Holds the latest value it was given and hands it to its observers; any thread may set it (off
 * the main thread the value is posted).
 */
public final class ObservableValue extends androidx.lifecycle.MutableLiveData {

    @Override
    public final void setValue(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
