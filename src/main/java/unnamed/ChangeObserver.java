package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives onAttached and onDetached calls for an EventTarget.
 */
public abstract class ChangeObserver {

    public AtomicReference listenerRef;

    public abstract void onAttached(EventTarget eventTarget);

    public abstract void onDetached(EventTarget eventTarget);
}
