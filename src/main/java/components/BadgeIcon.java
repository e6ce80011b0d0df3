package components;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import eventbus.EventBus;

import java.util.List;

import ui.item.BaseItem;

/**
 * The list adapter of the screens: each item is shown by the holder that the registry builds for
 * its class, and its holder's actions are posted on the bus. With stableIds the items' own stable
 * ids identify the rows.
 */
public class BadgeIcon extends RecyclerView.Adapter<ComponentItem> {
    public final ComponentAdapter registry;
    public final List items;
    public final EventBus bus;

    public BadgeIcon(ComponentAdapter registry, List items, EventBus bus, boolean stableIds) {
        this.registry = registry;
        this.items = items;
        this.bus = bus;
        setHasStableIds(stableIds);
    }

    public Object getItemView(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return registry.viewTypeOf(getItemView(position).getClass());
    }

    @Override
    public final long getItemId(int position) {
        Object item = getItemView(position);
        return item instanceof BaseItem ? ((BaseItem) item).getStableId() : RecyclerView.NO_ID;
    }

    @Override
    public final ComponentItem onCreateViewHolder(ViewGroup parent, int viewType) {
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(parent);
        return registry.create(viewType, parent, owner, bus);
    }

    @Override
    public final void onBindViewHolder(ComponentItem holder, int position) {
        holder.bind(getItemView(position));
    }
}
