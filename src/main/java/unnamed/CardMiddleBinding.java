/*
 * Only passes the root view, with the byte 0, on to LayoutRootBinding.
 */
package unnamed;

import android.view.View;

/** Binding of card_middle_comp. */
public final class CardMiddleBinding extends LayoutRootBinding {
    public CardMiddleBinding(View root) {
        super(root, (byte) 0);
    }
}
