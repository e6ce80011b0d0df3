package unnamed;

import android.view.View;

/**
 * Binding shared by layouts told apart by the variant byte: 1 settings_switch_comp, 2
 * simple_owner, 3 summary_item_name_sum_comp (purchase_list_item_comp has PurchaseBinding).
 */
public final class ListItemBinding extends LayoutRootBinding {
    public ListItemBinding(View root, byte variant) {
        super(root, variant);
    }
}
