/*
 * Holder grouping a MenuPopupWindow, a MenuBuilder and an int, each set once in the constructor
 * and exposed as a final field.
 */
package unnamed;

// Copy of appcompat CascadingMenuPopup.CascadingMenuInfo: TaggedEntry = MenuPopupWindow, MenuHost2 = MenuBuilder.
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

public final class TaggedRecord {
    public final MenuPopupWindow entry;

    public final MenuBuilder menuHost;
    public final int dbId;

    public TaggedRecord(MenuPopupWindow entryDefaults, MenuBuilder appTagR, int dbId) {
        this.entry = entryDefaults;
        this.menuHost = appTagR;
        this.dbId = dbId;
    }
}
