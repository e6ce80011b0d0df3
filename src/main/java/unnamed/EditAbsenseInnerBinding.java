/*
 * Only wraps its root view through LayoutRootBinding and exposes no views.
 */
package unnamed;

import android.view.View;

/** Binding of edit_absense_inner. */
public final class EditAbsenseInnerBinding extends LayoutRootBinding {
    public EditAbsenseInnerBinding(View root) {
        super(root, (byte) 0);
    }
}
