/*
 * Binding over a LinearLayout that tracks only a pending flag. dirtyFlags starts at 0, v() sets it
 * to 0x1 and calls D(), t() checks it, and l() resets it without writing any view. A() reports no
 * field changes, and G() accepts every variable id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class ContentBinding extends ContainerBinding2 {

    // buffers
    public long dirtyFlags;

    public ContentBinding(Object obj, View view, LinearLayout linearLayout) {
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
