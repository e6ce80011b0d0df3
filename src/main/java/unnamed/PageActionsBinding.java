/*
 * Looks up the three page-action views once, at construction, so callers reuse the stored views;
 * the save button is the view whose id is okButton.
 */
package unnamed;

import android.view.View;

import com.sybemex.jiffy.R;

/** Binding of bar_page_actions. */
public final class PageActionsBinding extends LayoutRootBinding {
    public final View saveButton;
    public final View deleteButton;
    public final View cancelButton;

    public PageActionsBinding(View root) {
        super(root, (byte) 0);
        saveButton = root.findViewById(R.id.okButton);
        deleteButton = root.findViewById(R.id.deleteButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }
}
