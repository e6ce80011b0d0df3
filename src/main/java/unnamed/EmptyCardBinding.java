/*
 * Only passes the empty card's root view to LayoutRootBinding.
 */
package unnamed;

import android.view.View;

/** Binding of empty_card. */
public final class EmptyCardBinding extends LayoutRootBinding {
    public EmptyCardBinding(View root) {
        super(root, (byte) 0);
    }
}
