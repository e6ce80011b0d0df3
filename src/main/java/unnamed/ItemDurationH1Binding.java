/*
 * Binds its layout with the three-argument LayoutRootBinding constructor, which neither tags the
 * root nor invalidates it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of item_duration_h1. */
public final class ItemDurationH1Binding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * bindingComponent is not passed on; the superclass receives null instead.
     */
    public ItemDurationH1Binding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, (byte) 0);
    }
}
