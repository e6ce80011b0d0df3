/*
 * Binds its layout through LayoutRootBinding's plain constructor, variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of log_row. */
public final class LogRowBinding extends LayoutRootBinding {
    public LogRowBinding(View root) {
        super(root, (byte) 0);
    }
}
