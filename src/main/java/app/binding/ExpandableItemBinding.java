/*
 * Binds an expandable list row whose only variable, id 67, is always stored as null, so each bind
 * pass writes fixed values: background color 0 on the expandable view and null label text. A sets
 * bits for fields 0, 74 and 75 of registration slot 0, G sets bit 1, and v sets bit 8. l reads and
 * clears the bits under the lock and applies each fixed value when its mask matches.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.maps.MapSupport;
import app.registry.Preconditions;
import com.sybemex.jiffy.views.RoundedView;
import com.sybemex.jiffy.views.projectList.ExpandableView;

public final class ExpandableItemBinding extends ExpandableItemBinding3 {

    /**
     * Slots 3 to 7 for the click area, drag handle, expand button and the two child area views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.sybemex.jiffy.R.id.clickArea, 3);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.dragHandle, 4);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.expandBtn, 5);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.childAreaWrapper, 6);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.childArea, 7);
    }

    /**
     * Bits: 1 variable set or field 0, 2 field 74, 4 field 75, 8 full invalidation.
     */
    public long dirtyFlags;

    /** Variable 67, which only null may fill (it hides the base's extra view). */
    public Object extra;

    public ExpandableItemBinding(final Object bindingComponent, final View root, final LinearLayout clickArea, final FrameLayout childArea, final LinearLayout cardView, final RoundedView clickAreaPadding, final ImageView id, final ImageView label, final ExpandableView dragHandle, final TextView infoIcon) {
        super(bindingComponent, root, clickArea, childArea, cardView, clickAreaPadding, id, label, dragHandle, infoIcon);
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 8L;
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
        if (localFieldId != 0) {
            return false;
        }

        Preconditions.check(object);

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            case 74: {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
            case 75: {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        if (67 != variableId) {
            return false;
        }


        Preconditions.check(variable);

        // Whatever value is passed, slot 0 and extra both receive null; the passed value only goes
        // through the check above.
        this.I(0, null);


        this.extra = null;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(67);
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

        Preconditions.check(this.extra);


        // 0xb is 8 + 2 + 1. A field 75 change alone (bit 4) skips this step and only resets the
        // label below.
        if ((dirtyFlags & 0xbL) != 0) {
            ((RoundedView) this.expandable).setBackgroundColor(0);
        }
        // 0xd is 8 + 4 + 1, so a field 74 change alone leaves the label untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            MapSupport.setTextIfChanged(this.label, null);
        }
    }
}
