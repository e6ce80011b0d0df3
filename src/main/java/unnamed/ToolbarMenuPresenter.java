/*
 * Menu presenter that lets a Toolbar show one menu item's action view in place of its other
 * children. Expanding moves toolbar.s and the item's action view into the toolbar, parks every
 * other child except toolbar.l in toolbar.P, and records the item. Collapsing removes both views
 * and re-adds the parked children. initForMenu and updateMenuView collapse the recorded item when
 * its menu is replaced or it is gone; state saving returns null, and submenu selection and
 * action-item flagging return false.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuPresenter2 {
    public final Toolbar toolbar;
    public MenuHost2 menu;
    public MenuEntry expandedItem;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void initForMenu(Context context, MenuHost2 menu) {
        // Clear the expanded action view when menus change.
        MenuHost2 oldMenu = this.menu;
        // The old menu is asked to collapse the item, and expandedItem is not cleared here.
        if (oldMenu != null && this.expandedItem != null) {
            oldMenu.collapseItemActionView(this.expandedItem);
        }
        this.menu = menu;
    }

    @Override
    public final void updateMenuView(boolean cleared) {
        // Make sure the expanded item we have is still there.
        if (this.expandedItem != null) {
            MenuHost2 menu = this.menu;
            if (menu != null) {
                // The search compares by identity; a match keeps the item expanded, while a null
                // menu or no match falls through to collapse.
                final int count = menu.items.size();
                for (int i = 0; i < count; i++) {
                    if (this.menu.getItem(i) == this.expandedItem) {
                        return;
                    }
                }
            }
            collapseItemView(this.expandedItem);
        }
    }

    @Override
    public final void onCloseMenu(MenuHost2 menu, boolean allMenusAreClosing) {
        // Ignore this event.
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuHost subMenu) {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final Parcelable saveState() {
        // No state to save.
        return null;
    }

    @Override
    public final void restoreState(Parcelable state) {
        // We have no state to save.
    }

    @Override
    public final boolean expandItemView(MenuEntry item) {
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        final ViewParent parent = toolbar.s.getParent();
        // A view is re-parented only when needed, and it is removed from any other ViewGroup
        // first, because adding a view that already has a parent throws IllegalStateException.
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.s);
            }
            toolbar.addView(toolbar.s);
        }
        // getActionView must return a view, since its parent is read next.
        toolbar.t = item.getActionView();
        this.expandedItem = item;
        final ViewParent parent2 = toolbar.t.getParent();
        if (parent2 != toolbar) {
            if (parent2 instanceof ViewGroup) {
                ((ViewGroup) parent2).removeView(toolbar.t);
            }
            final ToolbarParams lp = Toolbar.h();
            // Horizontal gravity is forced to START and only the vertical bits of toolbar.y are
            // kept; with y = 0x11 (CENTER), 0x11 & 0x70 = 0x10 gives START|CENTER_VERTICAL.
            // viewType 2 marks the views the loop below keeps.
            lp.gravity = 0x800003 /* Gravity.START */ | (toolbar.y & 0x70 /* Gravity.VERTICAL_GRAVITY_MASK */);
            lp.viewType = 2;
            toolbar.t.setLayoutParams(lp);
            toolbar.addView(toolbar.t);
        }
        // Walking from the end keeps the indices of unvisited children valid after removeViewAt.
        // Children are therefore parked in reverse order: children a, b, c are stored as [c, b,
        // a].
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            final View child = toolbar.getChildAt(i);
            if (((ToolbarParams) child.getLayoutParams()).viewType != 2 && child != toolbar.l) {
                toolbar.removeViewAt(i);
                toolbar.P.add(child);
            }
        }
        toolbar.requestLayout();
        item.actionViewExpanded = true;
        item.menu.onItemsChanged(false);
        View listener = toolbar.t;
        if (listener instanceof ActionViewCollapsible) {
            ((ActionViewCollapsible) listener).onActionViewExpanded();
        }

        toolbar.w();
        return true;
    }

    @Override
    public final boolean collapseItemView(MenuEntry item) {
        // The action view is notified before it is removed, so it still has its parent at that
        // point.
        Toolbar toolbar = this.toolbar;
        View listener = toolbar.t;
        if (listener instanceof ActionViewCollapsible) {
            ((ActionViewCollapsible) listener).onActionViewCollapsed();
        }
        // The item passed in is not compared with expandedItem; whatever view toolbar.t holds is
        // removed.
        toolbar.removeView(toolbar.t);
        toolbar.removeView(toolbar.s);
        toolbar.t = null;
        final ArrayList hiddenViews = toolbar.P;
        // Re-adding from the end of P undoes the reversed parking: [c, b, a] comes back as a, b,
        // c, after the children that stayed.
        for (int i = hiddenViews.size() - 1; i >= 0; i--) {
            toolbar.addView((View) hiddenViews.get(i));
        }
        // P is emptied so the next expand starts with no parked views.
        hiddenViews.clear();
        this.expandedItem = null;
        toolbar.requestLayout();
        item.actionViewExpanded = false;
        item.menu.onItemsChanged(false);
        toolbar.w();
        return true;
    }
}
