/*
 * Accessibility delegate for recycler items. Each callback looks up a delegate registered for the
 * host view and forwards to it, falling back to the default delegate or the superclass when none
 * is set. Node-info setup and actions first check recyclerView.O() and the layout manager, and
 * they skip item handling when O() is true or no layout manager is set. Weak keys let an entry
 * disappear once its item view is no longer referenced elsewhere.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerAccessibility recyclerViewAccessor;
    /**
     * Maps item views to the AccessibilityDelegateBase that overrides their behaviour; views with
     * no entry use the fallbacks.
     */
    public final WeakHashMap delegates;

    public RecyclerAccessibilityDelegate(RecyclerAccessibility accessor) {
        this.delegates = new WeakHashMap<>();
        this.recyclerViewAccessor = accessor;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)this.delegates.get(host);
        // Some fallbacks go straight to defaultDelegate and others to the superclass, so the two
        // paths are kept as written.
        return delegate != null ? delegate.dispatchPopulateAccessibilityEvent(host, event) : defaultDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public final NodeProviderWrapper getAccessibilityNodeProvider(View host) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)this.delegates.get(host);
        return delegate != null ? delegate.getAccessibilityNodeProvider(host) : super.getAccessibilityNodeProvider(host);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)this.delegates.get(host);
        if(delegate != null) {
            delegate.onPopulateAccessibilityEvent(host, event);
        }
        else {
            super.onPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        AccessibilityNodeInfo compat = info.info;

        // The layout manager fills the item-specific node info first; the per-view delegate or the
        // default delegate then completes it.
        if(!this.recyclerViewAccessor.recyclerView.O() && this.recyclerViewAccessor.recyclerView.getLayoutManager() != null) {
            this.recyclerViewAccessor.recyclerView.getLayoutManager().onInitializeNodeInfoForItem(host, info);
            AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)this.delegates.get(host);
            if(delegate != null) {
                delegate.onInitializeAccessibilityNodeInfo(host, info);
            }
            else {
                // The default delegate receives the unwrapped platform node, not the wrapper.
                defaultDelegate.onInitializeAccessibilityNodeInfo(host, compat);
            }
            return;
        }
        defaultDelegate.onInitializeAccessibilityNodeInfo(host, compat);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)this.delegates.get(host);
        if(delegate != null) {
            delegate.onInitializeAccessibilityEvent(host, event);
        }
        else {
            super.onInitializeAccessibilityEvent(host, event);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)this.delegates.get(host);
        return delegate != null ? delegate.onRequestSendAccessibilityEvent(host, child, event) : defaultDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Same guard as for node info: without item handling the superclass decides.
        if(this.recyclerViewAccessor.recyclerView.O() || this.recyclerViewAccessor.recyclerView.getLayoutManager() == null) {
            return super.performAccessibilityAction(host, action, args);
        }

        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)this.delegates.get(host);
        // Returns true when either the per-view delegate or the superclass handled the action;
        // otherwise false is returned below.
        if((delegate != null) ? delegate.performAccessibilityAction(host, action, args) : super.performAccessibilityAction(host, action, args)) {
            return true;
        }

        ViewRecycler recycler = this.recyclerViewAccessor.recyclerView.getLayoutManager().recyclerView.n;
        return false;
    }

    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)this.delegates.get(host);
        if(delegate != null) {
            delegate.sendAccessibilityEvent(host, eventType);
        }
        else {
            super.sendAccessibilityEvent(host, eventType);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)this.delegates.get(host);
        if(delegate != null) {
            delegate.sendAccessibilityEventUnchecked(host, event);
        }
        else {
            super.sendAccessibilityEventUnchecked(host, event);
        }
    }
}
