package ui.item;

import androidx.databinding.BaseObservable;

/**
 * Base of the items that the list screens show: observable by the bound views, and with a stable
 * id for the adapter. Items without an id of their own answer -1 (RecyclerView.NO_ID).
 */
public abstract class BaseItem extends BaseObservable {
    public long getStableId() {
        return -1L;
    }
}
