package unnamed;

import androidx.lifecycle.LifecycleObserver;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives onAttached and onDetached calls for a LifecycleObserver.
 */
public abstract class ChangeObserver {

    public AtomicReference listenerRef;

    public abstract void onAttached(LifecycleObserver eventTarget);

    public abstract void onDetached(LifecycleObserver eventTarget);
}
