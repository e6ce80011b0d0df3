/*
 * Delivers each posted event to the one subscriber registered for the event's exact runtime class,
 * and forwards events with no subscriber up a chain of parent buses. A subscription marked for the
 * main thread runs at once when posted from that thread; otherwise it is queued on the main looper
 * through mainHandler.
 */
package eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import dispatch.DispatchTask;

public class EventBus {
    public final HashMap<Class, Subscription> subscriptions = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null ends the chain, so an event unhandled here with no parent is dropped.
     */
    public final EventBus parent;

    public EventBus(EventBus eventBus) {
        this.parent = eventBus;
    }

    public void post(Object obj) {
        // The lookup uses getClass() exactly, so an event of a subclass does not reach its
        // superclass's subscriber; a null event throws NullPointerException.
        Subscription subscription = this.subscriptions.get(obj.getClass());
        if (subscription == null) {
            // Unhandled events bubble up to the parent bus.
            EventBus eventBus = this.parent;
            if (eventBus != null) {
                eventBus.post(obj);
            }
        } else if (!subscription.mainThread || Thread.currentThread() == Looper.getMainLooper().getThread()) {
            subscription.subscriber.onEvent(obj);
        } else {
            this.mainHandler.post(new DispatchTask(21, this, subscription, obj));
        }
    }

    public final void register(Class eventClass, Subscriber subscriber) {
        // Replaces any earlier subscriber for the same class.
        this.subscriptions.put(eventClass, new Subscription(subscriber));
    }
}
