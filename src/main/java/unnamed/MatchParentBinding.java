/*
 * Binds its layout through LayoutRootBinding's plain constructor as variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of match_parent_component. */
public final class MatchParentBinding extends LayoutRootBinding {
    public MatchParentBinding(View root) {
        super(root, (byte) 0);
    }
}
