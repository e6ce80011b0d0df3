package app.projects;

import androidx.recyclerview.widget.RecyclerView;

import ui.item.BaseItem;

/**
 * A card whose list shows the adapter in layoutState; setting it is announced as property 4.
 */
public final class StableItem extends BaseItem {
    public RecyclerView.Adapter layoutState;
}
