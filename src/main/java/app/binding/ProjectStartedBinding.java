/*
 * Binds a project row with a started-at area and an info area, each holding an ImageView button.
 * G() stores an ItemPresenter for id 50 and a BadgeCard for id 73 and returns false for other ids;
 * A() turns a whole-card change on local field 0 into bit 0x1. l() writes no view properties and
 * only clears the flags, and v() sets bit 0x4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;

import app.presenter.ItemPresenter;
import com.sybemex.jiffy.R;
import app.animation.BadgeCard;

public final class ProjectStartedBinding extends ItemBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.startedAtClickArea, 1);
        sViewsWithIds.put(R.id.buttonStartedAt, 2);
        sViewsWithIds.put(R.id.infoClickArea, 3);
        sViewsWithIds.put(R.id.buttonEditProject, 4);
    }

    /**
     * Starts at -1 until the constructor's v() call sets it to 4.
     */
    public long mDirtyFlags = -1L;

    public ProjectStartedBinding(@NonNull View root) {
        this(root, q_2.z(root, 5, null, sViewsWithIds));
    }

    private ProjectStartedBinding(View root, Object[] mapBindings) {
        // The superclass gets the views in this order: edit-project button (4), started-at button
        // (2), info area (3), started-at area (1).
        super(null, root, (ImageView) mapBindings[4], (ImageView) mapBindings[2],
                (FrameLayout) mapBindings[3], (FrameLayout) mapBindings[1]);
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
            this.mDirtyFlags = 4L;
        }
        this.D();
    }

    @Override
    public boolean G(final int candidateId, @Nullable final Object data) {
        // Neither branch sets a dirty bit, so storing a variable leaves t() as it was.
        if (50 == candidateId) {
            this.boundData = (ItemPresenter)data;
        }
        else {
            if (73 != candidateId) {
                return false;
            }
            this.dataBinding = (BadgeCard)data;
        }
        return true;
    }
    
    @Override
    public boolean A(final int localFieldId, final int fieldId, @Nullable final Object object) {
        return localFieldId == 0 && this.onChangeItem((BadgeCard)object, fieldId);
    }
    
    private boolean onChangeItem(final BadgeCard item, final int fieldId) {
        // Field 0 sets 0x1; other fields set no bit and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
