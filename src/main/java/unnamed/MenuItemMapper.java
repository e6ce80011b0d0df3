package unnamed;

import android.view.MenuItem;

/** Turns a menu item into the one that a click listener is given. */
public interface MenuItemMapper {
    MenuItem map(MenuItem item);
}
