/*
 * Event bus with three modes, fixed by the constructor used and kept in type. Mode 0 starts from a
 * FragmentActivity and registers a handler for each of many event classes. Mode 1 starts from the
 * onboarding activity with a single handler, and mode 2 wraps a parent bus. target holds the
 * activity in modes 0 and 1 and a weak reference to the parent in mode 2. post reads the mode, so
 * mode 2 routes every event to the parent while the other modes dispatch through the base EventBus
 * to their registered handlers.
 */
package unnamed;

import app.event.AccountIdEvent;
import app.event.ActionEvent;
import app.event.BundleKeyEvent;
import app.event.DefaultOwnerEvent;
import app.event.EntryIdEvent;
import app.event.EntryNoteEvent;
import app.event.ErrorEvent;
import app.event.HistoryEvent;
import app.event.IdEvent;
import app.event.ItemsEvent;
import app.event.NavigationEvent;
import app.event.OwnerEvent;
import app.event.RangeEvent;
import app.event.RefreshEvent;
import app.event.ResetEvent;
import app.event.SelectionEvent;
import app.event.TimeOwnerEvent;
import app.event.TitledIdEvent;
import event.ScrollEvent;
import app.event.BatchEvent;
import app.event.GroupIdEvent;
import app.event.PeriodCategoryEvent;

import androidx.fragment.app.FragmentActivity;

import android.os.Handler;
import android.os.Looper;

import com.sybemex.jiffy.onboarding.OnBoardingActivity;

import java.lang.ref.WeakReference;

import eventbus.EventBus;

public final class EventRouter extends EventBus {
    public final byte type;
    public Object target;

    public EventRouter(FragmentActivity activityRef) {
        super(null);
        this.type = (byte) 0;
        // A null activity fails here with NullPointerException before target is set.
        activityRef.getClass();
        this.target = activityRef;
        new Handler(Looper.getMainLooper());
        // Each event class maps to one handler; the byte picks that handler's action, and the same
        // byte may appear for ActionRouter and EventAction. EventAction hands its actions on to a
        // DelegateRegistry.
        register(BatchEvent.class, new ActionRouter(this, (byte) 0));
        register(BundleKeyEvent.class, new EventAction(this, (byte) 2));
        register(PeriodCategoryEvent.class, new ActionRouter(this, (byte) 4));
        register(OwnerEvent.class, new EventAction(this, (byte) 4));
        register(DefaultOwnerEvent.class, new ActionRouter(this, (byte) 5));
        register(GroupIdEvent.class, new ActionRouter(this, (byte) 6));
        register(WorkRequestId.class, new ActionRouter(this, (byte) 7));
        register(EntryNoteEvent.class, new ActionRouter(this, (byte) 8));
        register(ActionEvent.class, new EventAction(this, (byte) 6));
        register(EntryIdEvent.class, new EventAction(this, (byte) 7));
        register(RangeEvent.class, new EventAction(this, (byte) 5));
        register(SelectionEvent.class, new EventAction(this, (byte) 8));
        register(BaseSpec.class, new ActionRouter(this, (byte) 9));
        register(ScrollEvent.class, new EventAction(this, (byte) 9));
        register(TimeOwnerEvent.class, new ActionRouter(this, (byte) 10));
        register(IdEvent.class, new ActionRouter(this, (byte) 11));
        register(ItemsEvent.class, new EventAction(this, (byte) 10));
        register(TitledIdEvent.class, new EventAction(this, (byte) 11));
        register(ErrorEvent.class, new ActionRouter(this, (byte) 12));
        register(NavigationEvent.class, new EventAction(this, (byte) 1));
        register(HistoryEvent.class, new ActionRouter(this, (byte) 1));
        register(RefreshEvent.class, new ActionRouter(this, (byte) 2));
        register(AccountIdEvent.class, new EventAction(this, (byte) 3));
        register(ResetEvent.class, new ActionRouter(this, (byte) 3));
    }

    // Passes the event on to the router held in the weak reference, if it is still alive.
    public final void forwardEvent(Object event) {
        // target must hold a WeakReference here; the parent constructor sets it.
        EventBus parent = (EventBus) ((WeakReference) target).get();
        // Once the parent bus has been collected, events posted here are dropped rather than
        // dispatched locally.
        if (parent != null) {
            parent.post(event);
        }
    }

    @Override
    public final void post(Object event) {
        // Modes 0 and 1 fall to the default branch and use the handlers they registered.
        switch (type) {
            case 2:
                forwardEvent(event);
                break;
            default:
                super.post(event);
                break;
        }
    }

    /**
     * Mode 1 router for onboarding; target holds the activity directly, not through a weak
     * reference.
     */
    public EventRouter(OnBoardingActivity activity) {
        super(null);
        this.type = (byte) 1;
        this.target = activity;
        // Only FlowChoice has a handler for this type.
        register(FlowChoice.class, new CallbackDispatcher2(this, (byte) 15));
    }

    /**
     * Mode 2 router that registers nothing of its own; it depends on post forwarding to the
     * parent.
     */
    public EventRouter(EventBus parent) {
        super(parent);
        this.type = (byte) 2;
        // Held weakly so forwardEvent can find the parent gone and skip the event; the cast in
        // forwardEvent relies on this constructor being the one used for mode 2.
        this.target = new WeakReference<>(parent);
    }
}
