/*
 * Binds its layout through LayoutRootBinding's plain constructor as variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of loading_indicator. */
public final class LoadingIndicatorBinding extends LayoutRootBinding {
    public LoadingIndicatorBinding(View root) {
        super(root, (byte) 0);
    }
}
