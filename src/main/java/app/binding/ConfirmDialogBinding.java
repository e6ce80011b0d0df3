/*
 * Binds a three-button bar (delete, cancel, OK) in a ConstraintLayout and hands the buttons to the
 * base class in a fixed order. No variable reaches the views: setVariable returns true for every
 * id, A ignores changes, and executeBindings only clears the dirty flag. dirtyFlags starts at 0,
 * but the mapping constructor calls invalidateAll, which sets it to 1 and requests a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.sybemex.jiffy.R;

public final class ConfirmDialogBinding extends ThreeButtonLayoutBindingBase {
    public static final SparseIntArray viewIds;

    static {
        // Slots index the array from mapBindings: 0 is the root container, 1 delete, 3 cancel and
        // 4 OK; slot 2, the space, is mapped but not passed on.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.deleteButton, 1);
        viewIds.put(R.id.space, 2);
        viewIds.put(R.id.cancelButton, 3);
        viewIds.put(R.id.okButton, 4);
    }

    public long dirtyFlags = 0L;

    /** Binds bar_page_actions: OK is the primary button, cancel the secondary, delete the tertiary. */
    public ConfirmDialogBinding(final View root) {
        this(root, mapBindings(root, 5, null, viewIds));
    }

    private ConfirmDialogBinding(final View root, final Object[] views) {
        // The base receives slots 4, 3 and 1 in that order, so reordering the arguments would give
        // the buttons different roles in the base class.
        this(null, root, (ConstraintLayout) views[0], (MaterialButton) views[4], (MaterialButton) views[3], (MaterialButton) views[1]);
        setRootTag(root);
        invalidateAll();
    }

    public ConfirmDialogBinding(final Object componentOrNull, final View root, final ConstraintLayout container, final MaterialButton bindingTarget, final MaterialButton list, final MaterialButton mainParent) {
        super(componentOrNull, root, container, bindingTarget, list, mainParent);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
