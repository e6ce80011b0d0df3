/*
 * Keeps only the root view, handed on with variant byte 0.
 */
package unnamed;

import android.view.View;

/** Binding of nfc_chip_item. */
public final class NfcChipItemBinding extends LayoutRootBinding {
    public NfcChipItemBinding(View root) {
        super(root, (byte) 0);
    }
}
