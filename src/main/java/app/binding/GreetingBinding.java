/*
 * Binding for a greeting layout whose VIEWS_WITH_IDS table places folder, greetingTitle and
 * greetingText in slots 1 to 3. It handles no observed fields and accepts every variable id
 * without storing anything. Its execution pass only clears the flags. v() sets a single bit, and
 * t() reports whether that bit is still set. The constructor passes its arguments straight to
 * LayoutBinding and does not call v() itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sybemex.jiffy.R;

public final class GreetingBinding extends LayoutBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long mDirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.folder, 1);
        VIEWS_WITH_IDS.put(R.id.greetingTitle, 2);
        VIEWS_WITH_IDS.put(R.id.greetingText, 3);
    }

    public GreetingBinding(View view, LinearLayout linearLayout, Object obj) {
        super(view, linearLayout, obj);
    }

    @Override // androidx.databinding.q_2
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override // androidx.databinding.q_2
    public final boolean G(int variableId, Object obj) {
        // Returns true for any id and ignores the value.
        return true;
    }

    @Override // androidx.databinding.q_2
    public final void l() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.q_2
    public final boolean t() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.q_2
    public final void v() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        D();
    }
}
