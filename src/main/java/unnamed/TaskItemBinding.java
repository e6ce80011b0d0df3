package unnamed;

import android.view.View;

/**
 * Binding shared by 2 layouts, told apart by the variant byte: 0 project_list_task_item_top_comp,
 * 1 time_block_single_day.
 */
public final class TaskItemBinding extends LayoutRootBinding {
    public TaskItemBinding(View root, byte variant) {
        super(root, variant);
    }
}
