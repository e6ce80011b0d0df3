/*
 * Binds the time_owner_list_comp layout's root view, always as variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of time_owner_list_comp. */
public final class TimeOwnerListBinding extends LayoutRootBinding {
    public TimeOwnerListBinding(View root) {
        super(root, (byte) 0);
    }
}
