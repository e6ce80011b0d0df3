/* The generated bindings' short name for ViewDataBinding (see ViewDataBinding, a stand-in). */
package androidx.databinding;

import android.view.View;

public abstract class q_2 extends ViewDataBinding {
    protected q_2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
