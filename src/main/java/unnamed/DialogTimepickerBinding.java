/*
 * Passes the root view to LayoutRootBinding and holds no view fields.
 */
package unnamed;

import android.view.View;

/** Binding of dialog_timepicker. */
public final class DialogTimepickerBinding extends LayoutRootBinding {
    public DialogTimepickerBinding(View root) {
        super(root, (byte) 0);
    }
}
