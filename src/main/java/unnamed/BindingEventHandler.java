/*
 * Routes an observable-change callback by the kind byte fixed at construction. Kind 0 forwards the
 * change to an ItemEventHandler, and any other kind updates a ChangeTracker for a data binding.
 * For the tracker, id 3 marks it attached, id 1 starts a delayed transition on the binding's root
 * view only once it is attached, and id 2 does no more than a null check.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class BindingEventHandler extends NullChecks {
    public final byte kind;

    public BindingEventHandler(byte b) {
        this.kind = b;
    }

    @Override
    public final void onEventChanged(Object obj, Observable i, int p) {
        byte b = this.kind;
        switch (b) {
            case 0 :
                ItemEventHandler item = (ItemEventHandler) obj;
                // The handler gets the id first and the observable second, the reverse of this
                // callback's order.
                item.onEvent(p, i);
                return;
            default :
                ChangeTracker changeTracker = (ChangeTracker) obj;
                androidx.databinding.a binding = (androidx.databinding.a) i;
                if (p != 1) {
                    if (p != 2) {
                        if (p == 3) {
                            changeTracker.attached = true;
                        }
                    } else {
                        changeTracker.getClass();
                    }
                } else {
                    changeTracker.getClass();
                    // Until an id 3 change has set attached, id 1 changes start no transition.
                    if (changeTracker.attached) {
                        View view = binding.o;
                        // getClass only forces a null check before the cast to ViewGroup.
                        view.getClass();
                        TransitionHelper.beginDelayed((ViewGroup) view, null);
                    }
                }
                return;
        }
    }
}
