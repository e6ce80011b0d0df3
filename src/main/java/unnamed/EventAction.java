package unnamed;

import actions.DelegateRegistry;

import androidx.fragment.app.FragmentActivity;

import eventbus.Subscriber;

/**
 * Handles the app.event actions that {@link ActionRouter} has no case for: each is handed on to
 * a {@link DelegateRegistry} on the router's activity, which runs the matching action handler.
 * kind is the byte the router registered this handler with.
 */
public final class EventAction implements Subscriber {
    public final byte kind;
    public final DelegateRegistry delegate;

    public EventAction(EventRouter router, byte kind) {
        this.kind = kind;
        this.delegate = new DelegateRegistry((FragmentActivity) router.target);
    }

    @Override
    public final void onEvent(Object event) {
        delegate.post(event);
    }
}
