/*
 * Image binding with no bound variables: its flag only records whether a refresh was requested,
 * and evaluating it just clears the flag.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

public final class AvatarImageBinding extends ImageBinding {
    /**
     * Starts at zero, so t() reports no pending work until v() sets it to 1.
     */
    public long mDirtyFlags;

    public AvatarImageBinding(Object obj, View view, ImageView imageView) {
        super(obj, view, imageView);
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        D();
    }

    @Override
    public final boolean A(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean G(int i, Object obj) {
        return true;
    }
}
