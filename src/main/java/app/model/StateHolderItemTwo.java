/*
 * A second list item type holding one mutable BadgeIcon state.
 */
package app.model;

import components.BadgeIcon;
import ui.item.BaseItem;

public final class StateHolderItemTwo extends BaseItem {
    public BadgeIcon state;
}
