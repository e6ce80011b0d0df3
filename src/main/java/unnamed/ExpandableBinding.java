package unnamed;

import android.view.View;

/** Binding of expandable_comp. */
public final class ExpandableBinding extends LayoutRootBinding {
    public ExpandableBinding(View root) {
        super(root, (byte) 0);
    }
}
