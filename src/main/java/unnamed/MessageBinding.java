package unnamed;

import android.view.View;

/**
 * Binding shared by 2 layouts, told apart by the variant byte: 0 message_comp, 1
 * running_card_comp.
 */
public final class MessageBinding extends LayoutRootBinding {
    public MessageBinding(View root, byte variant) {
        super(root, variant);
    }
}
