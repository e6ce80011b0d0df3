/*
 * Zero-argument functions that build drawer header items; four shared instances cover variants 0
 * to 3. invoke() returns createItem() for variants 0, 1 and 2 and a new EmptyState for any other.
 * createItem() builds the settings header for every variant except 0 and 1, so calling it directly
 * on the "other" instance also yields a header. Each call creates a new object.
 */
package app.ui2;

import com.sybemex.jiffy.R;

import app.event.ResetEvent;
import app.model.IconHeaderItem;
import app.storage.EmptyState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DrawerItemFactory extends Lambda implements Function0 {
    public static final DrawerItemFactory absence = new DrawerItemFactory(0);
    public static final DrawerItemFactory more = new DrawerItemFactory(1);
    public static final DrawerItemFactory settingsHeader = new DrawerItemFactory(2);
    public static final DrawerItemFactory other = new DrawerItemFactory(3);

    public final int variant;

    public DrawerItemFactory(int variant) {
        super(0);
        this.variant = variant;
    }

    public final IconHeaderItem createItem() {
        int i = this.variant;
        if (i == 0) {
            // Only this item carries an action label and a ResetEvent.
            return new IconHeaderItem("Absence", R.drawable.ic_illustration_more, null, null, "Add Absence", new ResetEvent());
        } else if (i == 1) {
            return new IconHeaderItem("more", R.drawable.ic_illustration_more, null, null, 60);
        } else {
            return new IconHeaderItem("SettingsPageHeader", R.drawable.ic_illustration_other, "", null, 56);
        }
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        if (i == 0) {
            return createItem();
        }
        if (i == 1) {
            return createItem();
        }
        if (i != 2) {
            return new EmptyState();
        }
        return createItem();
    }
}
