package unnamed;

import android.view.View;

/** Binding of purchase_fragment. */
public final class PurchaseFragmentBinding extends LayoutRootBinding {
    public PurchaseFragmentBinding(View root) {
        super(root, (byte) 0);
    }
}
