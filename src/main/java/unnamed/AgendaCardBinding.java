/*
 * Binds the root view as variant 0 and keeps no child views.
 */
package unnamed;

import android.view.View;

/** Binding of agenda_card. */
public final class AgendaCardBinding extends LayoutRootBinding {
    public AgendaCardBinding(View root) {
        super(root, (byte) 0);
    }
}
