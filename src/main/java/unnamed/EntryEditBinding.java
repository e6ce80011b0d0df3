package unnamed;

import android.view.View;

/** Binding of entry_edit. */
public final class EntryEditBinding extends LayoutRootBinding {
    public EntryEditBinding(View root) {
        super(root, (byte) 0);
    }
}
