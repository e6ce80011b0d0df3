/*
 * A list item holding one mutable enabled flag.
 */
package app.model;

import ui.item.BaseItem;

public final class ToggleItem extends BaseItem {
    public boolean enabled;
}
