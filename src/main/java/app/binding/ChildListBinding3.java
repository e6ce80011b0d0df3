/*
 * Binds a card holding a child list to a ChildrenGroup and paints the card's background with the
 * group's depth value. G stores the group under variable 73 and sets bit 1. A sets bit 1 when
 * registration slot 0 reports field 0, and v sets bit 2. l takes and clears the flags under the
 * lock, then repaints when either bit is set. The constructor resolves the views, tags the root
 * with this binding and calls v so the first l pass paints the card.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import app.projects.ChildrenGroup;
import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;

public final class ChildListBinding3 extends LinearContainerBinding {

    /**
     * Slot numbers for the child area and child list; slot 0 is cast to the card in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        ChildListBinding3.sViewsWithIds.put(R.id.childArea, 1);
        ChildListBinding3.sViewsWithIds.put(R.id.childList, 2);
    }

    /**
     * Starts with every bit set, so t reports pending work until the constructor's v call narrows
     * it to bit 2.
     */
    public long dirtyFlags = -1L;

    public final MaterialCardView card;

    public ChildListBinding3(final View root) {
        this(root, q_2.z(root, 3, null, ChildListBinding3.sViewsWithIds));
    }

    private ChildListBinding3(final View root, final Object[] bindings) {
        // Slot 1 goes to the base as its LinearLayout.
        super(null, root, (LinearLayout) bindings[1]);


        RecyclerView childList = (RecyclerView) bindings[2];


        this.card = (MaterialCardView) bindings[0];


        this.card.setTag(null);


        root.setTag(R.id.dataBinding, this);

        this.v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.D();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return (this.dirtyFlags != 0);
        }
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        // Only registration slot 0, the group stored by G, is watched; changes from any other slot
        // return false and set nothing.
        if (localFieldId != 0) {
            return false;
        }

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        if (73 != variableId) {
            return false;
        }


        this.I(0, (ChildrenGroup) variable);
        this.itemState = (ChildrenGroup) variable;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(73);
        this.D();

        return true;
    }

    @Override
    public final void l() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChildrenGroup layout = this.itemState;
        int setColorInt = 0;

        if ((dirtyFlags & 3L) != 0) {
            // With a null group the card receives color value 0.
            setColorInt = (layout != null) ? layout.depth : 0;
        }
        if ((dirtyFlags & 3L) != 0) {
            this.card.setCardBackgroundColor(setColorInt);


        }
    }
}
