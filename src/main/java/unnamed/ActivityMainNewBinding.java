/*
 * Passes the bottom navigation to its base and keeps one dirty flag under the binding's own lock.
 * v sets the flag and calls D, l clears it and t reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.q_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.R;

import app.binding.BottomNavigationBinding;

/**
 * Binding of activity_main_with_navigation_new (MainActivityNew): slot 0 is the root, slot 1 the
 * content container and slot 2 the bottom navigation. Nothing is bound to the views.
 */
public final class ActivityMainNewBinding extends BottomNavigationBinding {

    /**
     * Pairs view ids with slot numbers for q_2.z, which is called with a slot count of 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mainContent, 1);
        sViewsWithIds.put(R.id.bottomNavigation, 2);
    }

    /**
     * -1 sets every bit, so the binding counts as dirty until v, which the constructor calls, sets
     * the flag to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainNewBinding(@NonNull View root) {
        this(root, q_2.z(root, 3, null, sViewsWithIds));
    }

    private ActivityMainNewBinding(View root, Object[] mapBindings) {
        super(null, root, (BottomNavigationView) mapBindings[2]);
        ((View) mapBindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be reached from the
        // view.
        root.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public boolean t() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void l() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void v() {
        synchronized (this) {
            // 1 is the only bit this binding uses. D is called only after the lock has been
            // released.
            this.mDirtyFlags = 1L;
        }
        this.D();
    }

    @Override
    public boolean G(final int variableId, final Object value) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    public boolean A(final int localFieldId, final int fieldId, final Object object) {
        // No fields are observed, so no change is ever reported.
        return false;
    }
}
