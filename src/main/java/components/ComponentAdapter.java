package components;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import app.jiffy.helpers.ScreenContext;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Registry of the list components: each item class maps to the factory of its holder and the
 * layout that holder inflates. The index of a binding is the view type that the list adapter
 * (BadgeIcon) reports for items of its class.
 */
public class ComponentAdapter {
    private final ArrayList<ComponentBinding> bindings = new ArrayList<>();

    public ComponentAdapter(ComponentBinding... bindings) {
        Collections.addAll(this.bindings, bindings);
    }

    public final void add(ComponentBinding binding) {
        bindings.add(binding);
    }

    /**
     * The view type of items of this class: that of the class itself, else that of its nearest
     * registered superclass; an item of no registered class throws.
     */
    public final int viewTypeOf(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (int i = 0; i < bindings.size(); i++) {
                if (bindings.get(i).type == c) {
                    return i;
                }
            }
        }
        throw new IllegalArgumentException("No component registered for " + type.getName());
    }

    /** Builds an unbound holder of the given view type. */
    public final ComponentItem create(int viewType, ViewGroup parent, LifecycleOwner owner, EventBus bus) {
        ComponentBinding binding = bindings.get(viewType);
        ComponentItem holder = binding.factory.create(new ScreenContext(this, binding.layoutId, parent, owner, bus));
        holder.onViewCreated();
        return holder;
    }

    /** Builds the holder of the item's class and binds the item to it. */
    public final ComponentItem createHolder(Object item, ViewGroup parent, LifecycleOwner owner, EventBus bus) {
        ComponentItem holder = create(viewTypeOf(item.getClass()), parent, owner, bus);
        holder.bind(item);
        return holder;
    }

    /**
     * The form that screens outside a list call (every caller passes 0 for the two leading ints,
     * which select nothing here): bind tells whether the item is bound at once.
     */
    public final ComponentItem create(int position, int depth, Class<?> type, Object item, ViewGroup parent, LifecycleOwner owner, boolean bind, EventBus bus) {
        ComponentItem holder = create(viewTypeOf(type), parent, owner, bus);
        if (bind) {
            holder.bind(item);
        }
        return holder;
    }
}
