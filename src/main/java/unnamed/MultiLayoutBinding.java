package unnamed;

import android.view.View;

/**
 * Binding shared by 9 layouts, told apart by the variant byte: 0 card_bottom_comp, 1
 * card_top_comp, 2 dashboard_owner_list, 3 guide_selector, 4 horizontal_stack, 5 nfc_info, 6
 * restore_from_intent_activity, 7 summary, 8 time_block_single_day_add.
 */
public final class MultiLayoutBinding extends LayoutRootBinding {
    public MultiLayoutBinding(Object bindingComponent, View root, int localFieldCount, byte variant) {
        super(localFieldCount, root, variant);
    }

    public MultiLayoutBinding(View root, byte variant) {
        super(root, variant);
    }
}
