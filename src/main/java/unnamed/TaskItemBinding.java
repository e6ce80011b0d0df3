package unnamed;

import android.view.View;

/**
 * Binding of time_block_single_day (variant byte 1); project_list_task_item_top_comp (byte 0) is
 * bound by app.binding.ChoiceItemBinding.
 */
public final class TaskItemBinding extends LayoutRootBinding {
    public TaskItemBinding(View root, byte variant) {
        super(root, variant);
    }
}
