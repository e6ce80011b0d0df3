package unnamed;

import android.view.View;

/**
 * Binding shared by 3 layouts, told apart by the variant byte: 0 dashboard_fragment, 1
 * project_page_list_task_item, 2 summary_card_title.
 */
public final class SharedItemBinding extends LayoutRootBinding {
    public SharedItemBinding(View root, byte variant) {
        super(root, variant);
    }
}
