/*
 * Binding for a card with no evaluated expressions: A() and G() only record or accept changes, and
 * l() just clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;

import model.LabelledNumberItem;
import app.registry.Preconditions;

public final class PrimaryNameCardBinding extends CardItemBinding4 {
    /**
     * Filled once in the static block with two id-to-index pairs; nothing in this class reads it.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at zero, so t() reports nothing pending until v() sets bit 4 or A() sets bit 1.
     */
    public long mDirtyFlags;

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
            this.mDirtyFlags = 4;
        }
        D();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        boolean z = false;
        if (localFieldId != 0) {
            return false;
        }
        LabelledNumberItem labelledNumberItem = (LabelledNumberItem) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            z = true;
        }
        return z;
    }

    static {
        viewsWithIds.put(R.id.primaryName, 1);
        viewsWithIds.put(R.id.imageView2, 2);
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public PrimaryNameCardBinding(Object obj, View view, MaterialCardView materialCardView) {
        super(obj, view, materialCardView);
    }

    @Override
    public final boolean G(int localFieldId, Object obj) {
        if (50 == localFieldId) {
            Preconditions.check(obj);
        } else if (73 != localFieldId) {
            return false;
        } else {
            LabelledNumberItem labelledNumberItem = (LabelledNumberItem) obj;
        }
        return true;
    }
}
