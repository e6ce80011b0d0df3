package unnamed;

import android.view.View;

/** Binding of absence_fragment. */
public final class AbsenceFragmentBinding extends LayoutRootBinding {
    public AbsenceFragmentBinding(View root) {
        super(root, (byte) 0);
    }
}
