/*
 * Holds a subscriber for EventBus; mainThread is always false, so events reach it on the posting
 * thread.
 */
package eventbus;

public final class Subscription {
    public final boolean mainThread;
    public final Subscriber subscriber;

    public Subscription(Subscriber subscriber) {
        this.mainThread = false;
        this.subscriber = subscriber;
    }
}
