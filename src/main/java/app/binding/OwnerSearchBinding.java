/*
 * Binds the owner search layout: a search field, an owner list, a progress bar, an add-new area
 * and an add button, all handed to the superclass. Nothing is data-bound, so l() only clears the
 * flags, v() sets bit 1, G() accepts every id and A() handles no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;

public final class OwnerSearchBinding extends SearchListBinding  {

    /**
     * The five views map to indexes 1 to 5; the constructor reads the root LinearLayout from index
     * 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.searchField, 1);
        sViewsWithIds.put(R.id.ownerList, 2);
        sViewsWithIds.put(R.id.progressBarWait, 3);
        sViewsWithIds.put(R.id.addNew, 4);
        sViewsWithIds.put(R.id.add_button, 5);
    }

    public long mDirtyFlags = -1L;

    public OwnerSearchBinding(@NonNull View root) {
        // The constructor reads indexes 0 through 5 of the returned array, matching the 6 passed
        // here.
        this(root, q_2.z(root, 6, null, sViewsWithIds));
    }

    private OwnerSearchBinding(View root, Object[] mapBindings) {
        // The superclass order differs from the id map: add button (5), add-new area (4), list
        // (2), progress bar (3), search field (1).
        super(null, root, (TextView) mapBindings[5], (LinearLayout) mapBindings[4],
                (RecyclerView) mapBindings[2], (ProgressBar) mapBindings[3], (EditText) mapBindings[1]);
        ((LinearLayout) mapBindings[0]).setTag((Object) null);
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
            // Any non-zero value keeps t() true until the next l() clears it.
            this.mDirtyFlags = 1L;
        }
        this.D();
    }

    @Override
    public boolean G(final int candidateId, @Nullable final Object data) {
        // Returns true for every id, including ids this layout has no variable for.
        return true;
    }
    
    @Override
    public boolean A(final int localFieldId, final int fieldId, @Nullable final Object object) {
        return false;
    }
}
