/*
 * A layout binding that adds nothing to LayoutRootBinding beyond a constructor taking the root
 * view.
 */
package unnamed;

import android.view.View;

/** Binding of history_fragment_new. */
public final class HistoryFragmentBinding extends LayoutRootBinding {
    public HistoryFragmentBinding(View root) {
        super(root, (byte) 0);
    }
}
