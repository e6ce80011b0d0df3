/*
 * Keeps a check box in step with an ActionButtonItem, which supplies its label and checked state,
 * and with a SeparatorRow that receives its clicks. G() stores either bound object and sets a
 * dirty bit, A() turns item field changes into dirty bits, and l() takes the bits and rewrites
 * only the view properties they touch. The bits are: 0x1 item replaced or changed as a whole, 0x2
 * row replaced, 0x4 item field 19 changed, and 0x8, set by v(), to force every property.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.maps.MapSupport;
import rows.SeparatorRow;
import app.items.ActionButtonItem;

public final class CheckBoxBinding extends SpinnerToolbarBinding  {

    /**
     * Created on the first pass that needs it and reused afterwards; later passes only swap its
     * delegate.
     */
    public DelegatingClickListener listener;
    public long mDirtyFlags;

    /** Binds onboarding_action_button_comp, whose root is the check box itself. */
    public CheckBoxBinding(@NonNull final View root) {
        // The root view is also the check box, so the same view is passed as both root and bound
        // view.
        this(null, root, (CheckBox) root);
        root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        // v() sets bit 0x8, so the first l() pass writes text, checked state and listener; the
        // three-argument constructor skips this and leaves the flags at 0.
        v();
    }

    public CheckBoxBinding(@Nullable final Object bindingComponent, @NonNull final View root, final CheckBox checkBox) {
        super(bindingComponent, root, checkBox);
    }

    @Override
    public boolean t() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void l() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a G() or A() call that lands during the rest of this
        // pass sets fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean checked = false;
        String text = null;
        DelegatingClickListener listener;
        final SeparatorRow group = (SeparatorRow)this.thirdView;
        final ActionButtonItem item = (ActionButtonItem)this.secondView;
        // 0xA means row replaced (0x2) or full refresh (0x8); with a null row the listener stays
        // null, and the last step removes the click listener from the check box.
        if ((0xAL & dirtyFlags) != 0x0L && group != null) {
            listener = this.listener;
            if (listener == null) {
                listener = (this.listener = new DelegatingClickListener(14));
            }
            listener.delegate = group;
        }
        else {
            listener = null;
        }
        // 0xD covers 0x1, 0x4 and 0x8, but the label is read only for 0x1 or 0x8; a lone field-19
        // change (flags 4) refreshes the checked state and leaves the text alone.
        if ((0xDL & dirtyFlags) != 0x0L) {
            if ((0x9L & dirtyFlags) != 0x0L && item != null) {
                text = item.label;
            }
            // A null item leaves text null and checked false, and those defaults are still written
            // below.
            if (item != null) {
                checked = item.checked;
            }
        }
        if ((0x9L & dirtyFlags) != 0x0L) {
            MapSupport.setTextIfChanged((CheckBox)this.firstView, text);
        }
        if ((0xDL & dirtyFlags) != 0x0L) {
            MapSupport.setCheckedIfChanged((CheckBox)this.firstView, checked);
        }
        if ((0xAL & dirtyFlags) != 0x0L) {
            ((CheckBox)this.firstView).setOnClickListener((View.OnClickListener)listener);
        }
    }
    
    @Override
    public void v() {
        synchronized (this) {
            // Assigned rather than ORed: 8 alone passes all three masks (0x9, 0xA, 0xD), so any
            // earlier bits would add nothing.
            this.mDirtyFlags = 8L;
        }
        this.D();
    }

    @Override
    public boolean G(final int candidateId, @Nullable final Object data) {
        // Id 50 is the SeparatorRow and 73 the ActionButtonItem; any other id returns false
        // without touching state.
        if (50 == candidateId) {
            this.thirdView = (SeparatorRow)data;
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            this.notifyPropertyChanged(50);
            this.D();
        }
        else {
            if (73 != candidateId) {
                return false;
            }
            final ActionButtonItem item = (ActionButtonItem)data;
            this.I(0, item);
            this.secondView = item;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(73);
            this.D();
        }
        return true;
    }
    
    @Override
    public boolean A(final int localFieldId, final int fieldId, @Nullable final Object object) {
        // Only local field 0, the bound item, is tracked; every other source is reported as
        // unhandled.
        return localFieldId == 0 && this.onChangeItem((ActionButtonItem)object, fieldId);
    }
    
    private boolean onChangeItem(final ActionButtonItem item, final int fieldId) {
        // Field 0 means the whole item changed, so it sets the same bit as replacing the item;
        // field 19 sets 0x4, which l() uses for the checked state only; other fields set no bit
        // and return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
}
