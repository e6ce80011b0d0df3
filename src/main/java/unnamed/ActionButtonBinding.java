package unnamed;

import android.view.View;
import android.widget.TextView;

import app.projects.TitledItem;

/**
 * Binding shared by 5 layouts, told apart by the variant byte: 0 action_button_comp, 1
 * onboarding_action_button_comp, 2 onboarding_check_button_small_comp, 3 summary_item_notes_comp,
 * 4 summary_table_row_comp. Variant 4, the notes card's first row, shows a TitledItem's title and
 * subtitle (variable 73).
 */
public final class ActionButtonBinding extends LayoutRootBinding {
    private final Object[] views;
    private Object item;

    public ActionButtonBinding(View root, byte variant) {
        super(1, root, variant);
        views = variant == 4 ? u(root, 3, null, null) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean B(int variableId, Object value) {
        if (variableId != 73) {
            return false;
        }
        item = value;
        invalidateAll();
        return true;
    }

    @Override
    public void j() {
        super.j();
        if (views != null && item instanceof TitledItem) {
            ((TextView) views[1]).setText(((TitledItem) item).title);
            ((TextView) views[2]).setText(((TitledItem) item).subtitle);
        }
    }
}
