package unnamed;

import android.view.View;

/** Binding of card_with_list. */
public final class CardWithListBinding extends LayoutRootBinding {
    public CardWithListBinding(View root) {
        super(root, (byte) 0);
    }
}
