/*
 * Looks up four views by id once, in the constructor, after the root goes to LayoutRootBinding as
 * variant 0; the handler is attached later.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;

/** Binding of nfc_main_fragment. */
public final class NfcMainBinding extends LayoutRootBinding {
    public final Toolbar toolbar;
    public final View statusView;
    public final View enableNfcButton;
    public final RecyclerView recyclerView;
    /**
     * Null until setHandler is called; nothing here reads it.
     */
    public NfcMainHandler handler;

    public NfcMainBinding(View root) {
        super(root, (byte) 0);
        // findViewById gives null for an id the layout lacks.
        toolbar = root.findViewById(R.id.toolbar);
        statusView = root.findViewById(R.id.statusView);
        enableNfcButton = root.findViewById(R.id.enableNfcButton);
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    public void setHandler(NfcMainHandler handler) {
        this.handler = handler;
    }
}
