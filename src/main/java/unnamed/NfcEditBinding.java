/*
 * Wraps just the root view, passed to LayoutRootBinding as variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of nfc_edit_fragment. */
public final class NfcEditBinding extends LayoutRootBinding {
    public NfcEditBinding(View root) {
        super(root, (byte) 0);
    }
}
