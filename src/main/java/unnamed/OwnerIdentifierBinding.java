/*
 * Holds just the root view, passed to LayoutRootBinding as variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of owner_identifier_comp. */
public final class OwnerIdentifierBinding extends LayoutRootBinding {
    public OwnerIdentifierBinding(View root) {
        super(root, (byte) 0);
    }
}
