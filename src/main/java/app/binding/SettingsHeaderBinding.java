/*
 * Binding for a static settings header layout with no variables or observed fields. The
 * constructor clears the root tag and schedules one bind, and setVariable reports every id as
 * handled without storing anything. executeBindings only clears the single bit that invalidateAll
 * sets, so hasPendingBindings turns false after the first pass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.R;

public final class SettingsHeaderBinding extends ViewBindingBase {
    public long mDirtyFlags;

    public SettingsHeaderBinding(View view) {
        super(0, view, null);
        Object[] views = ViewDataBinding.z(view, 1, null, null);
        mDirtyFlags = -1;
        ((LinearLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Every id is reported as handled, so a caller setting any variable on this binding gets
        // true.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
