package app.jiffy.helpers;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import components.ComponentAdapter;

import eventbus.EventBus;

/**
 * What a component factory needs to build one holder: the registry that made it (for the
 * holder's children), the layout to inflate, the parent it is inflated for, the lifecycle owner of
 * its bindings and the bus that its actions are posted on.
 */
public final class ScreenContext {
    public final ComponentAdapter registry;
    public final int layoutId;
    public final ViewGroup parent;
    public final LifecycleOwner owner;
    public final EventBus bus;

    public ScreenContext(ComponentAdapter registry, int layoutId, ViewGroup parent, LifecycleOwner owner, EventBus bus) {
        this.registry = registry;
        this.layoutId = layoutId;
        this.parent = parent;
        this.owner = owner;
        this.bus = bus;
    }
}
