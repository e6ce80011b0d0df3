/*
 * Binds its layout with only the root view, relying on LayoutRootBinding for everything.
 */
package unnamed;

import android.view.View;

/** Binding of info_extension_end_of_history_comp. */
public final class InfoExtensionEndOfHistoryBinding extends LayoutRootBinding {
    public InfoExtensionEndOfHistoryBinding(View root) {
        super(root, (byte) 0);
    }
}
