package unnamed;

import android.view.View;

/** Binding of vertical_stack. */
public final class VerticalStackBinding extends LayoutRootBinding {
    public VerticalStackBinding(View root) {
        super(root, (byte) 0);
    }
}
