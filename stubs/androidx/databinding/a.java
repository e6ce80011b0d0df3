/*
 * A second set of short names for ViewDataBinding (a stand-in, see there), as the generated
 * bindings in the unnamed package call it: u maps views into slots, A(View) tags the root, x
 * requests a rebind, j executes the bindings, r tells whether bindings are pending, v reacts to a
 * field change, B sets a variable, F registers an observed field and y sets the lifecycle owner.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class a extends ViewDataBinding {
    protected a(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

    /** The SDK level. */
    public static final int y = SDK_INT;

    public static int p(int[] array, int index) {
        return getFromArray(array, index);
    }

    public static Object[] u(View root, int count, IncludedLayouts includes, SparseIntArray viewIds) {
        return z(root, count, includes, viewIds);
    }

    public void A(View root) {
        setRootTag(root);
    }

    public void x() {
        D();
    }

    public abstract void j();

    @Override
    public void l() {
        j();
    }

    public abstract boolean r();

    @Override
    public boolean t() {
        return r();
    }

    public abstract boolean v(int localFieldId, int fieldId, Object object);

    @Override
    public boolean A(int localFieldId, int fieldId, Object object) {
        return v(localFieldId, fieldId, object);
    }

    public abstract boolean B(int variableId, Object value);

    @Override
    public boolean G(int variableId, Object value) {
        return B(variableId, value);
    }

    public boolean F(int localFieldId, Observable observable) {
        return I(localFieldId, observable);
    }

    public void y(LifecycleOwner owner) {
        F(owner);
    }
}
