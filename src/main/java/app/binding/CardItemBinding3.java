/*
 * Binds a card row whose constructor reads slots 0 to 6, hands six of them to the superclass and
 * calls v(), which leaves only the full-rebind bit 0x4 set. Setting variable 67, or a field-0
 * change on observed slot 0, marks bit 0x1, and t() reports whether any bit is pending. l() takes
 * and clears the bits under the lock. When bit 0x1 or 0x4 was pending it resets the card colour,
 * both texts and the icon visibility; with neither bit set it touches no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.maps.MapSupport;
import app.registry.Preconditions;
import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding3 extends CardRowBinding {
    /** Variable 50, the click handler. */
    public Object clickHandler;


    /**
     * Pairs the divider and click-area ids with slots 5 and 6; the constructor reads slot 6 as the
     * click-area LinearLayout and slot 5 as the divider View.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.sybemex.jiffy.R.id.divider, 5);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.clickArea, 6);
    }

    /**
     * Bit 0x1 marks the item slot changed and 0x4 a full rebind; v(), t(), A(), G() and l() read
     * or write it only inside synchronized(this).
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public CardItemBinding3(View root) {
        this(root, androidx.databinding.q_2.z(root, 7, null, sViewsWithIds));
    }

    private CardItemBinding3(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[6], (MaterialCardView) bindings[1], (View) bindings[5],
                (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[3]);
        this.detailArea.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.icon.setTag(null);
        root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        v();
    }

    @Override
    public final void v() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        super.D();
    }

    @Override
    public final boolean t() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object observable) {
        boolean observedFieldsChanged = false;
        if (localFieldId != 0)
            return false;
        Preconditions.check(observable);
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                observedFieldsChanged = true;
            }
        }
        return observedFieldsChanged;
    }

    @Override
    public final boolean G(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable 50 is accepted and returns true but only clears clickHandler; it sets no dirty
        // bit, so no view update follows from it.
        if (50 == variableId) {
            Preconditions.check(variable);
            this.clickHandler = null;
        }
        else if (67 == variableId) {
            Preconditions.check(variable);
            I(0, null);
            this.extraData = null;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(67);
            D();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void l() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a bit set while the views are being
        // updated stays pending for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Preconditions.check(this.extraData);
        int itemIconAndroidVISIBILITYGONE;

        // Example: right after construction the bits are 0x4, and 0x4 & 0x5 = 0x4, so GONE is
        // picked and the update block below runs; when the mask is zero VISIBLE is picked but that
        // block is skipped, so the only visibility ever applied is GONE.
        long itemMask = (dirtyFlags & 0x5L);
        if (itemMask != 0) {
            if (itemMask != 0) {
                dirtyFlags |= 0x8L;
            }
            itemIconAndroidVISIBILITYGONE = android.view.View.GONE;
        }
        else {
            itemIconAndroidVISIBILITYGONE = android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            ((MaterialCardView) this.detailArea).setCardBackgroundColor(0);
            MapSupport.setTextIfChanged(this.title, null);
            MapSupport.setTextIfChanged(this.subtitle, null);
            this.icon.setVisibility(itemIconAndroidVISIBILITYGONE);
        }
    }
}
