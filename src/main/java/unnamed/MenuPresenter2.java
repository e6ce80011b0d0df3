/*
 * Declares the presenter operations a menu component implements: binding to a MenuBuilder with
 * initForMenu, refreshing with updateMenuView, expanding and collapsing item action views,
 * handling submenu selection and menu close, and saving and restoring its state as a Parcelable.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;

public interface MenuPresenter2 {
    boolean collapseItemActionView(MenuItemImpl item);

    void restoreState(Parcelable state);

    void setCallback(MenuPresenter.Callback callback);

    boolean expandItemActionView(MenuItemImpl item);

    int getId();

    void initForMenu(Context context, MenuBuilder menu);

    boolean isShowing();

    void updateMenuView(boolean cleared);

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    Parcelable saveState();
}
