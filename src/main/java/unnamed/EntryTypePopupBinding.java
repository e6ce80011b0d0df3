package unnamed;

import android.view.View;

/** Binding of popup_select_time_entry_type. */
public final class EntryTypePopupBinding extends LayoutRootBinding {
    public EntryTypePopupBinding(View root) {
        super(root, (byte) 0);
    }
}
