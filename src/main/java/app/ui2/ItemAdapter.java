/*
 * Adapter over count items, plus one trailing ExtendedHistoryItem when showExtra is set. It builds
 * each other item through factory on first request and caches it in viewCache by position.
 */
package app.ui2;

import android.util.SparseArray;

import components.BadgeIcon;
import app.model.ExtendedHistoryItem;

import actions.ItemTypeRegistry;
import eventbus.EventBus;
import ui.item.BaseItem;

public final class ItemAdapter extends BadgeIcon {
    public final int count;
    public final kotlin.jvm.functions.Function1 factory;
    public final boolean showExtra;
    public final SparseArray viewCache;

    public ItemAdapter(ItemTypeRegistry itemTypeRegistry, int count, boolean showExtra, EventBus eventBus, SummaryPageFactory summaryPageFactory) {
        super(itemTypeRegistry, null, eventBus, true);
        this.count = count;
        this.showExtra = showExtra;
        this.factory = summaryPageFactory;
        this.viewCache = new SparseArray();
    }

    @Override
    public final int getItemCount() {
        // Example: count 3 with showExtra set gives 4, and position 3 is then the extra item.
        return this.count + (this.showExtra ? 1 : 0);
    }

    @Override
    public final BaseItem getItemView(int position) {
        SparseArray sparseArray = this.viewCache;
        BaseItem childItem = (BaseItem) sparseArray.get(position);
        if (childItem == null) {
            // The extra trailing item is not cached
            if (this.showExtra && position == getItemCount() - 1) {
                // The extra item is never put in viewCache, so each request for that position gets
                // a new ExtendedHistoryItem.
                return new ExtendedHistoryItem();
            }
            // factory receives the boxed position. Later calls for the same position return the
            // cached item without calling factory again.
            childItem = (BaseItem) this.factory.invoke(Integer.valueOf(position));
            sparseArray.put(position, childItem);
        }
        return childItem;
    }
}
