/*
 * Shows a TimeOwnerItem in a row: its startText and endText go to two text views, and an
 * ItemClickListener holder makes the root layout clickable. Dirty bits: 0x1 is a new model or a
 * change to property 0, 0x2 is a new holder, 0x4 and 0x8 are changes to properties 94 and 102, and
 * 0x10 is the full rebind set by v(). l() takes and clears the bits under a lock and then touches
 * only the views whose masks match. The model is kept in the inherited thirdView field and cast
 * back in l().
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import com.sybemex.jiffy.R;

import app.maps.MapSupport;
import app.model.ItemClickListener;
import app.model.TimeOwnerItem;
import app.receiver.ClickHandler;

public final class TimeEntryBinding extends ViewBinding {

    /**
     * Cached ClickHandler built with argument 7, created on the first pass that has a holder.
     * Later passes only replace its target.
     */
    public ClickHandler clickListener;

    /**
     * Replaced by 0x10 when the constructor calls v().
     */
    public long dirtyFlags = -1;

    /**
     * This field holds the layout from slot 0, while the constructor's root parameter is the view
     * passed in. Both are used in the constructor.
     */
    public final ConstraintLayout root;

    public TimeEntryBinding(final View root) {
        this(root, q_2.z(root, 3, null, null));
    }

    // Receives the views mapped from the layout by the public constructor
    private TimeEntryBinding(final View root, final Object[] views) {
        // Slot 1 becomes firstView (start text) and slot 2 becomes secondView (end text).
        super(
                null,
                root,
                (TextView) views[1],
                (TextView) views[2]
        );

        this.root = (ConstraintLayout) views[0];
        this.root.setTag(null);

        ((TextView) firstView).setTag(null);
        ((TextView) secondView).setTag(null);

        // This uses the constructor parameter, not the field, so the binding is stored on the view
        // passed in.
        root.setTag(R.id.dataBinding, this);

        v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        // Only local slot 0, the slot setModel passes to I, is handled.
        switch (localFieldId) {
            case 0:
                return onChangeModel((TimeOwnerItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(final TimeOwnerItem model, final int fieldId) {
        // Property 0 sets 0x1, 94 sets 0x4 and 102 sets 0x8. Any other id returns false without
        // touching the flags.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
        } else if (fieldId == 94) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
        } else if (fieldId == 102) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        boolean variableSet = true;

        // Id 50 sets the holder and id 73 sets the model. Anything else returns false.
        if (50 == variableId) {
            setHolder((ItemClickListener) variable);
        } else if (73 == variableId) {
            setModel((TimeOwnerItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    private void setHolder(final ItemClickListener newHolder) {
        // Stored in the inherited holder field and flagged with 0x2, which only the listener mask
        // 0x12 contains.
        holder = newHolder;

        synchronized (this) {
            dirtyFlags |= 0x2;
        }

        notifyPropertyChanged(50);
        D();
    }

    private void setModel(final TimeOwnerItem newModel) {
        // The model goes to slot 0 first, then into thirdView, which l() reads back with a cast.
        I(0, newModel);

        thirdView = newModel;

        synchronized (this) {
            dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(73);
        D();
    }

    @Override
    public final void l() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }

        String modelStartText = null;
        String modelEndText = null;
        final ItemClickListener holderNew = (ItemClickListener) holder;

        final TimeOwnerItem modelNew = (TimeOwnerItem) thirdView;

        // 0x12 is holder or rebind. 0x15 is the start text: 0x10, 0x4 or 0x1. 0x19 is the end
        // text: 0x10, 0x8 or 0x1. 0x1d is the union of the two text masks. For example, property
        // 94 gives flags 0x4: 0x4 & 0x15 ≠ 0 but 0x4 & 0x19 = 0, so only the start text is
        // rewritten.
        final long subCheckFlags1 = dirtyFlags & 0x12;
        final long subCheckFlags2 = dirtyFlags & 0x1d;
        final long subCheckFlags3 = dirtyFlags & 0x15;
        final long subCheckFlags4 = dirtyFlags & 0x19;

        ClickHandler clickListener = null;

        // A null holder leaves the listener null, and the root's click listener is then cleared.
        if (subCheckFlags1 != 0 && holderNew != null) {
            if (this.clickListener == null) {
                this.clickListener =
                        new ClickHandler(7);
            }

            clickListener = this.clickListener;

            this.clickListener.target = holderNew;
        }

        // The outer check only skips both reads at once. Each text is still read only under its
        // own mask.
        if (subCheckFlags2 != 0) {
            if (subCheckFlags4 != 0 && modelNew != null) {
                modelEndText = modelNew.endText;
            }

            if (subCheckFlags3 != 0 && modelNew != null) {
                modelStartText = modelNew.startText;
            }
        }

        if (subCheckFlags1 != 0) {
            root.setOnClickListener(clickListener);
        }

        // With a null model the text is still written, as null, whenever its mask matches.
        if (subCheckFlags3 != 0) {
            MapSupport.setTextIfChanged((TextView) firstView, modelStartText);
        }

        if (subCheckFlags4 != 0) {
            MapSupport.setTextIfChanged((TextView) secondView, modelEndText);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Replaces pending bits with 0x10, which all four masks contain, so every view and the
            // listener are redone.
            dirtyFlags = 0x10;
        }

        D();
    }
}
