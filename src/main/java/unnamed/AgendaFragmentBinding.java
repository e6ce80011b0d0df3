/*
 * Binds the root view as variant 0 and holds no child view references.
 */
package unnamed;

import android.view.View;

/** Binding of agenda_fragment. */
public final class AgendaFragmentBinding extends LayoutRootBinding {
    public AgendaFragmentBinding(View root) {
        super(root, (byte) 0);
    }
}
