/*
 * Binds its layout through LayoutRootBinding alone; the class itself holds just an id table and a
 * constructor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of hourly_balance_list_fragment. */
public final class HourlyBalanceListBinding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public HourlyBalanceListBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, (byte) 0);
    }
}
