/*
 * Wraps this layout's root view, handing LayoutRootBinding variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of owner_item_expand_template_comp. */
public final class OwnerItemExpandBinding extends LayoutRootBinding {
    public OwnerItemExpandBinding(View root) {
        super(root, (byte) 0);
    }
}
