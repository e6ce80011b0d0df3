/*
 * Binding for a LinearLayout layout with no variables and no bound values. v() sets bit 0x1 and
 * calls D(), t() reports whether any bit is set, and l() just clears the flags, so the only state
 * kept is whether a pass is pending.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class ContainerBinding3 extends LinearLayoutBindingBase {

    // buffers
    public long dirtyFlags;

    public ContainerBinding3(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, linearLayout);
    }

    @Override
    public final void v() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        D();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean A(int id, int fieldId, Object data) {
        return false;
    }

    @Override
    public final boolean G(int id, Object data) {
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
