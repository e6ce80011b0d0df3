/*
 * A list item holding one mutable BadgeIcon state.
 */
package app.model;

import components.BadgeIcon;
import ui.item.BaseItem;

public final class StateHolderItem extends BaseItem {
    public BadgeIcon state;
}
