package app.dialog;

import androidx.databinding.k_2;
import androidx.lifecycle.ViewModel;

import checks.Preconditions;

/**
 * Base view model that keeps its own registry of property callbacks. Subclasses notify through
 * callbacks.
 */
public class ObservableViewModel extends ViewModel implements androidx.databinding.Observable {
    /**
     * transient keeps the registry out of Java serialization.
     */
    public final transient k_2 callbacks = new k_2();

    @Override
    public final void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        Preconditions.checkNotNullParameter(callback, "callback");
        callbacks.c(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        Preconditions.checkNotNullParameter(callback, "callback");
        callbacks.h(callback);
    }
}
