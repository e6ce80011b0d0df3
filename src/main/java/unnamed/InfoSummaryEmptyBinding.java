/*
 * Shows an EmptyPlaceholderItem's text in one TextView: B keeps the item for variable 73 and calls
 * invalidateAll, and j runs the base step and then writes the text, or null when no item is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.model.EmptyPlaceholderItem;

/** Binding of info_summary_empty: the text of an EmptyPlaceholderItem (variable 73). */
public final class InfoSummaryEmptyBinding extends LayoutRootBinding {
    public final TextView textView;
    private EmptyPlaceholderItem item;

    public InfoSummaryEmptyBinding(View root) {
        super(1, root, (byte) 0);
        textView = (TextView) u(root, 2, null, null)[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean B(int variableId, Object value) {
        if (variableId != 73) {
            return false;
        }
        // A value of another type throws ClassCastException here.
        item = (EmptyPlaceholderItem) value;
        invalidateAll();
        return true;
    }

    @Override
    public void j() {
        super.j();
        textView.setText(item == null ? null : item.text);
    }
}
