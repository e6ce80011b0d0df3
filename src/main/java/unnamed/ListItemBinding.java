package unnamed;

import android.view.View;

/**
 * Binding shared by 4 layouts, told apart by the variant byte: 0 purchase_list_item_comp, 1
 * settings_switch_comp, 2 simple_owner, 3 summary_item_name_sum_comp.
 */
public final class ListItemBinding extends LayoutRootBinding {
    public ListItemBinding(View root, byte variant) {
        super(root, variant);
    }
}
