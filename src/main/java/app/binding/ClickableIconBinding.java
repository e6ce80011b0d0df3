/*
 * Shows an icon and a text taken from a PairItem's two resource ids, and forwards clicks on the
 * surrounding ConstraintLayout to a supplied View.OnClickListener through a cached
 * ClickListenerHolder. G() stores the listener (id 50, bit 0x2) or the item (id 73, bit 0x1), and
 * A() marks whole-item changes with 0x1. l() takes and clears the bits, rewrites icon and text for
 * mask 0x5 and the click listener for mask 0x6. v() sets 0x4, which passes both masks.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import app.model.PairItem;
import com.sybemex.jiffy.R;

public final class ClickableIconBinding extends IconLabelBinding  {

    public ClickListenerHolder listenerHolder;
    public long mDirtyFlags = -1L;
    public final ConstraintLayout container;

    public ClickableIconBinding(@NonNull View root) {
        // No id map is given; the constructor reads the container from index 0, the icon from 1
        // and the label from 2.
        this(root, q_2.z(root, 3, null, null));
    }

    private ClickableIconBinding(View root, Object[] mapBindings) {
        super(null, root, (ImageView)mapBindings[1], (TextView)mapBindings[2]);
        ((ImageView)this.icon).setTag((Object)null);
        this.container = (ConstraintLayout)mapBindings[0];
        // Clears the container's tag; the binding itself is stored only on the root.
        this.container.setTag((Object)null);
        ((TextView)this.label).setTag((Object)null);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final View.OnClickListener clickListener = (View.OnClickListener)this.clickListener;
        final PairItem mItem = (PairItem)this.item;
        ClickListenerHolder listener;
        // 0x6 means listener replaced (0x2) or full refresh (0x4). A null listener leaves listener
        // null, which clears the container's click listener in the last step; otherwise the cached
        // holder is reused and retargeted.
        if ((0x6L & dirtyFlags) != 0x0L && clickListener != null) {
            listener = this.listenerHolder;
            if (listener == null) {
                listener = (this.listenerHolder = new ClickListenerHolder(7));
            }
            listener.target = clickListener;
        }
        else {
            listener = null;
        }
        int iconRes = 0;
        int textRes = 0;
        // first is used as a drawable resource id and second as a string resource id; both are
        // read only when 0x1 or 0x4 is set and the item is non-null.
        if ((0x5L & dirtyFlags) != 0x0L && mItem != null) {
            iconRes = mItem.first;
            textRes = mItem.second;
        }
        if ((0x5L & dirtyFlags) != 0x0L) {
            ((ImageView)this.icon).setImageResource(iconRes);
            ((TextView)this.label).setText(textRes);
        }
        if ((0x6L & dirtyFlags) != 0x0L) {
            // Example: after a new listener only (flags 2), the 0x5 test fails, so icon and text
            // stay as they were and only this call runs.
            this.container.setOnClickListener(listener);
        }
    }
    
    @Override
    public void v() {
        synchronized (this) {
            // 4 alone passes both 0x5 and 0x6, so every view property is written on the next pass.
            this.mDirtyFlags = 4L;
        }
        this.D();
    }

    @Override
    public boolean G(final int candidateId, @Nullable final Object data) {
        // Id 50 is the click listener and 73 the PairItem; other ids return false and change
        // nothing.
        if (50 == candidateId) {
            this.clickListener = (View.OnClickListener)data;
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
            final PairItem mItem = (PairItem)data;
            this.I(0, mItem);
            this.item = mItem;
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
        // Only local field 0, the bound item, is handled.
        return localFieldId == 0 && this.onChangeItem((PairItem)object, fieldId);
    }
    
    private boolean onChangeItem(final PairItem item, final int fieldId) {
        // Field 0 (the whole item) sets 0x1, so icon and text are reloaded; other fields set no
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
