package unnamed;

import android.content.Context;
import android.os.Parcelable;

/**
 * Presenter contract for a menu host. Implementations expose an id and save and restore their
 * state as a Parcelable.
 */
public interface MenuPresenter2 {
    boolean collapseItemActionView(MenuItemEntry item);

    void restoreState(Parcelable state);

    void setCallback(PresenterCallback callback);

    boolean expandItemActionView(MenuItemEntry item);

    int getId();

    void initForMenu(Context context, MenuHost2 menu);

    boolean isShowing();

    void updateMenuView(boolean cleared);

    boolean onSubMenuSelected(SubMenuHost subMenu);

    void onCloseMenu(MenuHost2 menu, boolean allMenusAreClosing);

    Parcelable saveState();
}
