/*
 * Onboarding event bus with two modes fixed at construction by kind. The no-argument form forwards
 * each posted event to the EventBus held by its weak reference and drops the event when that
 * reference is empty. The activity form keeps the activity as owner, registers a DispatchAdapter
 * built with itself for SelectionEvent, and posts through the base bus.
 */
package app.analytics;

import app.dispatch.DispatchAdapter;
import app.event.Action;
import eventbus.EventBus;
import com.sybemex.jiffy.onboarding.OnBoardingActivity;

import java.lang.ref.WeakReference;

public final class OnboardingEventBus extends EventBus {
    // 1 forwards events to a weakly referenced dispatcher, 0 dispatches them itself
    public final int kind;
    /**
     * A WeakReference to an EventBus in forwarding mode, or the OnBoardingActivity in dispatching
     * mode. It is public and mutable, and the forwarding constructor wraps null, so forward does
     * nothing until a WeakReference to a bus is assigned.
     */
    public Object ownerRef;

    public OnboardingEventBus() {
        super(null);
        this.kind = 1;
        this.ownerRef = new WeakReference<>(null);
    }

    public OnboardingEventBus(OnBoardingActivity onboarder) {
        super(null);
        this.kind = 0;
        this.ownerRef = onboarder;
        register(SelectionEvent.class, new DispatchAdapter(26, this));
    }

    @Override
    public final void post(Object o) {
        switch (this.kind) {
            case 1:
                forward(o);
                return;
            default:
                super.post(o);
                return;
        }
    }

    public final void forward(Object event) {
        // Cast to WeakReference, so calling forward on an instance built from an activity throws
        // ClassCastException.
        EventBus eventBus = (EventBus) ((WeakReference) this.ownerRef).get();
        if (eventBus != null) {
            eventBus.post(event);
        }
    }
}
