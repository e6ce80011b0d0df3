package dispatch;

import eventbus.Subscription;

/**
 * Delivers an event to its subscription later, on the thread whose handler runs it. The kind
 * number and the bus are kept as the bus passes them.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object bus;
    public final Subscription subscription;
    public final Object event;

    public DispatchTask(int kind, Object bus, Subscription subscription, Object event) {
        this.kind = kind;
        this.bus = bus;
        this.subscription = subscription;
        this.event = event;
    }

    @Override
    public void run() {
        this.subscription.subscriber.onEvent(this.event);
    }
}
