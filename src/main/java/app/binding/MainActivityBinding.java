/*
 * Holds the main screen's bottom navigation and top-inset views with nothing to bind: field
 * changes are ignored, and l only clears the flag that v sets to 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.widget.PassthroughTopInset;
import app.ui2.BaseActivity2;

public final class MainActivityBinding extends BottomNavBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Gives the content area, the adplace view and the bottom navigation slots 1 to 3.
        viewIdMap.put(R.id.mainContent, 1);
        viewIdMap.put(R.id.adplace, 2);
        viewIdMap.put(R.id.bottomNavigation, 3);
    }

    public MainActivityBinding(Object object, View view, BottomNavigationView bottomNavigationView, PassthroughTopInset passthroughTopInset) {
        super(object, view, bottomNavigationView, passthroughTopInset);
    }

    @Override public final boolean A(int n, int n2, Object object) {
        return false;
    }

    // The variable is accepted but not bound to any view.
    @Override public final boolean G(int n, Object object) {
        // Variable 50 must be a BaseActivity2, or the cast throws ClassCastException; any other id
        // is refused with false.
        if (50 == n) {
            BaseActivity2 navigator = (BaseActivity2)object;
            return true;
        }
        return false;
    }

    @Override public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0) return false;
        }
        return true;
    }

    @Override public final void v() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.D();
    }
}
