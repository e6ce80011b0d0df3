package unnamed;

import android.view.View;

/**
 * Binding shared by 6 layouts, told apart by the variant byte: 0 action_button_comp, 1
 * onboarding_action_button_comp, 2 onboarding_check_button_small_comp, 3 summary_item_notes_comp,
 * 4 summary_table_row_comp, 5 summary_timeline_icon_with_text.
 */
public final class ActionButtonBinding extends LayoutRootBinding {
    public ActionButtonBinding(View root, byte variant) {
        super(root, variant);
    }
}
