package ui.item;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

/**
 * Base of the items that the list screens show: observable by the bound views, and with a stable
 * id for the adapter. Items without an id of their own answer -1 (RecyclerView.NO_ID). A group's
 * children are shown inside its holder (see components.ChildContainer).
 */
public abstract class BaseItem extends BaseObservable {
    public final ArrayList children = new ArrayList();

    public long getStableId() {
        return -1L;
    }
}
