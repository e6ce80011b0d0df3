/*
 * Action event carrying an ArrayList of items, kept as passed in.
 */
package unnamed;

import app.event.Action;

import java.util.ArrayList;

public final class ItemList extends Action {
    public final ArrayList items;

    public ItemList(ArrayList items) {
        this.items = items;
    }
}
