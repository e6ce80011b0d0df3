package unnamed;

import android.view.View;

/** Binding of nfc_main_fragment. */
public final class NfcMainBinding extends LayoutRootBinding {
    public NfcMainBinding(View root) {
        super(root, (byte) 0);
    }
}
