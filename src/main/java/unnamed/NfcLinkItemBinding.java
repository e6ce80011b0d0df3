package unnamed;

import android.view.View;

/** Binding of nfc_link_item. */
public final class NfcLinkItemBinding extends LayoutRootBinding {
    public NfcLinkItemBinding(View root) {
        super(root, (byte) 0);
    }
}
