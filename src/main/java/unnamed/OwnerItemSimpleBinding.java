package unnamed;

import android.view.View;

/**
 * Binding shared by 3 layouts, told apart by the variant byte (0, owner_item_simple, is DurationRowBinding): 1
 * search_field_comp, 2 summary_time_owner_header_comp.
 */
public final class OwnerItemSimpleBinding extends LayoutRootBinding {
    public OwnerItemSimpleBinding(View root, byte variant) {
        super(root, variant);
    }
}
