package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * A view bound to one MenuItemImpl through initialize; getItemData returns it.
 */
public interface MenuItemView {
    MenuItemImpl getItemData();

    void initialize(MenuItemImpl menuItemData);
}
