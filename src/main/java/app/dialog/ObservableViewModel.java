/*
 * Gives a ViewModel the Observable contract of data binding. Bound views add and remove their
 * callbacks here, and subclasses call notifyChange on the shared registry when a property changes.
 */
package app.dialog;

import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import checks.Preconditions;

public class ObservableViewModel extends ViewModel implements androidx.databinding.Observable {
    /**
     * Shared with subclasses, which notify through it.
     */
    public final transient PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    @Override
    public final void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        Preconditions.checkNotNullParameter(callback, "callback");
        callbacks.add(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        Preconditions.checkNotNullParameter(callback, "callback");
        callbacks.remove(callback);
    }
}
