/*
 * Action carrying a raw Collection of items exactly as the caller passed it.
 */
package app.event;

import java.util.Collection;

public final class ItemsEvent extends Action {
    public final Collection items;

    public ItemsEvent(Collection items) {
        this.items = items;
    }
}
