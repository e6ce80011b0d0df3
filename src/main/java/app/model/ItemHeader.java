/*
 * A list item with a stable id taken from the hash of a required id string. It also has a
 * BadgeIcon menu slot and a layout manager that LinearLayoutHolder fills in on start.
 */
package app.model;

import support.Preconditions;
import components.BadgeIcon;
import ui.item.BaseItem;

public final class ItemHeader extends BaseItem {
    public final long stableId;
    public BadgeIcon menu;
    public androidx.recyclerview.widget.RecyclerView.LayoutManager adapter;

    public ItemHeader(String id) {
        Preconditions.checkParameter(id, "id");
        this.stableId = id.hashCode();
        this.adapter = null;
    }

    @Override
    public final long getStableId() {
        return this.stableId;
    }
}
