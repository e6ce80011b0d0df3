/*
 * Adds no members of its own; the root view and the byte 0 go to LayoutRootBinding.
 */
package unnamed;

import android.view.View;

/** Binding of card_buttons_generic_comp. */
public final class CardButtonsGenericBinding extends LayoutRootBinding {
    public CardButtonsGenericBinding(View root) {
        super(root, (byte) 0);
    }
}
