/*
 * Hands the field count and root to the shared binding base. The binding component is not passed
 * on, and sViewsWithIds starts empty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of select_provider_dialog. */
public final class SelectProviderBinding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public SelectProviderBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, (byte) 0);
    }
}
