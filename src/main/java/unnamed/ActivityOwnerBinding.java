/*
 * Binds the owner screen's views to typed fields. A static table gives five layout view ids the
 * slots 1 to 5. The constructor takes those views from the six-slot array returned by u and casts
 * each one to its widget type. dirtyFlags is shared state, and it is read and written only under
 * the object's lock. The constructor sets it to 1, j resets it to 0, and r reports whether any bit
 * is still set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;

public final class ActivityOwnerBinding extends androidx.databinding.a {
    /**
     * Keys are layout view ids and values are array slots; slot 0 is kept for the root view, so no
     * id here maps to 0.
     */
    public static final SparseIntArray sViewsWithIds;
    public final TextView addButton;
    public final LinearLayout addNewLayout;
    public long dirtyFlags;
    public final RecyclerView ownerList;
    public final ProgressBar progressBar;
    public final EditText searchField;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        sViewsWithIds = sparseArray;
        sparseArray.put(R.id.searchField, 1);
        sparseArray.put(R.id.ownerList, 2);
        sparseArray.put(R.id.progressBarWait, 3);
        sparseArray.put(R.id.addNew, 4);
        sparseArray.put(R.id.add_button, 5);
    }

    public ActivityOwnerBinding(View root) {
        super(0, root, null);
        // Six slots in total: the root LinearLayout at index 0, plus one slot for each of the five
        // ids in sViewsWithIds.
        Object[] objects = androidx.databinding.a.u(root, 6, null, sViewsWithIds);
        this.addButton = (TextView) objects[5];
        this.addNewLayout = (LinearLayout) objects[4];
        this.ownerList = (RecyclerView) objects[2];
        this.progressBar = (ProgressBar) objects[3];
        this.searchField = (EditText) objects[1];
        this.dirtyFlags = -1L;
        ((LinearLayout) objects[0]).setTag(null);
        A(root);
        synchronized (this) {
            // Set under the lock because r and j read and clear the same field.
            this.dirtyFlags = 1L;
        }
        x();
    }

    @Override
    public final boolean B(int localFieldId, Object object) {
        // Returns true for every field id and object.
        return true;
    }

    @Override
    public final boolean v(int id, int index, Object obj) {
        return false;
    }

    @Override
    public final void j() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean r() {
        synchronized (this) {
            // Any nonzero bit counts as pending; once j clears it, this returns false until the
            // flags are set again.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
}
