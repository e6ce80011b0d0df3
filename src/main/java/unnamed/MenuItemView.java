package unnamed;

/**
 * A view bound to one MenuItemData through initialize; getItemData returns it.
 */
public interface MenuItemView {
    MenuItemData getItemData();

    void initialize(MenuItemData menuItemData);
}
