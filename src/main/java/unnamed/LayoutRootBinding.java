package unnamed;

import android.view.View;

/**
 * Base of the bindings that DataBinderMapperImpl builds for layouts whose binding declares no
 * variables: the mapper passes the root (and, for a binding shared by several layouts, the
 * variant byte); a rebind only clears the pending flags.
 */
public abstract class LayoutRootBinding extends androidx.databinding.a {
    public final byte variant;
    public long mDirtyFlags = -1L;

    protected LayoutRootBinding(int localFieldCount, View root, byte variant) {
        super(localFieldCount, root, null);
        this.variant = variant;
    }

    /** The plain constructor form: maps nothing, tags the root and invalidates. */
    protected LayoutRootBinding(View root, byte variant) {
        this(0, root, variant);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void j() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean r() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        x();
    }

    @Override
    public boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean B(int variableId, Object value) {
        return false;
    }
}
