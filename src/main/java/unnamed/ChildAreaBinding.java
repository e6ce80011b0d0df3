/*
 * Data binding for a card layout that shows a ChildrenGroup, whose depth value is applied as the
 * card's background color. dirtyFlags records pending work: bit 0x1 is set when cardModel is
 * replaced or reports a change, and bit 0x2 is set by the constructor to force the first bind. j
 * takes and clears the flags under the instance lock, then applies the color if either bit was
 * set. r reports whether any flags are still pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;

public final class ChildAreaBinding extends androidx.databinding.a {

    /**
     * Maps the view ids to binding slots: childArea to slot 1 and childList to slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.childArea, 1);
        sViewsWithIds.put(R.id.childList, 2);
    }

    public final LinearLayout childArea;
    public final MaterialCardView card;

    public app.projects.ChildrenGroup cardModel;
    /**
     * Read and written under the instance lock, because change reports and rebinds may come from
     * different threads.
     */
    public long dirtyFlags;


    public ChildAreaBinding(View root) {
        super(1, root, null);
        // The returned array has three slots: slot 0 holds the root card, and slot 1 holds
        // childArea.
        final Object[] bindings = androidx.databinding.a.u(root, 3, null, sViewsWithIds);
        this.childArea = (LinearLayout) bindings[1];
        this.dirtyFlags = -1;
        this.card = (MaterialCardView)bindings[0];
        this.card.setTag(null);
        A(root);
        // Sets 0x2 so that the first run of j applies the color even if no model was ever set.
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        x();
    }
    /**
     * Local field 0 is the cardModel registered in B, and field id 0 marks a change to any of its
     * properties. Any other combination returns false and leaves the flags untouched.
     */
    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Copies the flags and clears them in one locked step, so a change reported during the bind
     * stays pending for the next run.
     */
    @Override
    public final void j() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int cardModelFlags = 0;
        app.projects.ChildrenGroup cardModel = this.cardModel;

        // With no model, cardModelFlags stays 0, so a null cardModel sets the background color to
        // 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (cardModel != null) {
                    // read cardModel.flags
                    cardModelFlags = cardModel.depth;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.card.setCardBackgroundColor(cardModelFlags);
        }
    }
    /**
     * Returns true while any dirty bit is set, including the initial 0x2.
     */
    @Override
    public final boolean r() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Only variable id 73 is handled, and its value must be a ChildrenGroup or the cast throws.
     * Any other id returns false.
     */
    @Override
    public final boolean B(int variableId, Object variable) {
        switch(variableId) {
            case 73 :
                app.projects.ChildrenGroup CardModel = (app.projects.ChildrenGroup) variable;
                // The new model is registered as local field 0 before it is stored, which ties its
                // change reports to the 0x1 bit in v.
                F(0, CardModel);
                this.cardModel = CardModel;
                synchronized(this) {
                    this.dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(73);
                x();
                return true;
        }
        return false;
    }
}
