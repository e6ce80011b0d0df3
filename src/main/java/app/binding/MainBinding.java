/*
 * Binds the main screen layout: a PassthroughTopInset root holding a FragmentContainerView and a
 * BottomNavigationView, and only the navigation view is handed to the superclass. No view property
 * depends on data, so l() just clears the dirty flags. v() sets bit 0x2, G() reports id 50 as
 * handled and every other id as not, and A() handles no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.widget.PassthroughTopInset;

import com.sybemex.jiffy.MainActivity;

public final class MainBinding extends BottomNavigationBinding  {

    /**
     * mainContent goes to index 1 and bottomNavigation to index 2; the constructor reads the root
     * layout from index 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mainContent, 1);
        sViewsWithIds.put(R.id.bottomNavigation, 2);
    }

    public long mDirtyFlags = -1L;

    public MainBinding(@NonNull View root) {
        this(root, q_2.z(root, 3, null, sViewsWithIds));
    }

    private MainBinding(View root, Object[] mapBindings) {
        // The navigation view at index 2 is the one passed up; the fragment container at index 1
        // is read into a local.
        super(null, root, (BottomNavigationView)mapBindings[2]);
        final FragmentContainerView mContent = (FragmentContainerView)mapBindings[1];
        ((PassthroughTopInset)mapBindings[0]).setTag((Object)null);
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
            // Any non-zero value makes t() report pending work until l() clears it.
            this.mDirtyFlags = 2L;
        }
        this.D();
    }

    @Override
    public boolean G(final int candidateId, @Nullable final Object data) {
        // Returns true only for id 50; the cast still throws ClassCastException if data is a
        // non-null object that isn't a MainActivity.
        boolean b = false;
        if (50 == candidateId) {
            final MainActivity activity = (MainActivity)data;
            b = true;
        }
        return b;
    }
    
    @Override
    public boolean A(final int localFieldId, final int fieldId, @Nullable final Object object) {
        return false;
    }
}
