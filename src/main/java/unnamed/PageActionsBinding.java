package unnamed;

import android.view.View;

/** Binding of bar_page_actions. */
public final class PageActionsBinding extends LayoutRootBinding {
    public PageActionsBinding(View root) {
        super(root, (byte) 0);
    }
}
