/*
 * Shows a TaggedBadgeRecord as a title line and an optional subtitle line in a LinearLayout, and
 * sends container clicks to a ClickAction through a cached ActionHandlerHolder. The dirty bits
 * are: 0x1 item replaced or changed as a whole, 0x2 action replaced, 0x4, 0x8 and 0x10 for item
 * fields 114, 107 and 109, and 0x20, set by v(), to force all. l() takes and clears the bits, then
 * writes each property only when its mask matches: 0x23 click handling, 0x25 title, 0x29 subtitle
 * text, 0x31 subtitle visibility.
 */
package app.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;

import app.adapters.ViewAdapters;
import items.ClickAction;
import com.sybemex.jiffy.R;
import app.animation.TaggedBadgeRecord;
import trace.ClickableBindings;
import unnamed.BindingAdapters;

public final class LabelPairBinding extends BaseSummaryCardBinding  {

    public ActionHandlerHolder presenter;
    /**
     * Starts at -1 until the constructor's v() call sets it to 0x20.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final TextView primaryText;
    public final TextView secondaryText;

    public LabelPairBinding(@NonNull View root) {
        this(root, q_2.z(root, 3, null, null));
    }

    private LabelPairBinding(View root, Object[] mapBindings) {
        // No bound view goes to the superclass; the three views are read from array indexes 0 to
        // 2.
        super(1, root, null);
        this.container = (LinearLayout)mapBindings[0];
        this.container.setTag((Object)null);
        this.primaryText = (TextView)mapBindings[1];
        this.primaryText.setTag((Object)null);
        this.secondaryText = (TextView)mapBindings[2];
        this.secondaryText.setTag((Object)null);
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
        // Snapshot and reset under the lock, so bits set by G() or A() during this pass survive
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final ClickAction action = (ClickAction)this.secondTarget;
        final TaggedBadgeRecord mItem = (TaggedBadgeRecord)this.firstTarget;
        ActionHandlerHolder presenter;
        // 0x23 means item (0x1), action (0x2) or full (0x20). With a null action, presenter stays
        // null and the container's click handler is removed below.
        if ((dirtyFlags & 0x23L) != 0x0L && action != null) {
            presenter = this.presenter;
            if (presenter == null) {
                presenter = (this.presenter = new ActionHandlerHolder(1));
            }
            presenter.target = action;
        }
        else {
            presenter = null;
        }
        boolean clickable = false;
        boolean visible = false;
        String title = null;
        String description = null;
        // 0x3F is every bit; each inner test reads only the value its own mask needs, so untouched
        // properties keep their defaults and are also not written.
        if ((dirtyFlags & 0x3FL) != 0x0L && mItem != null) {
            if ((dirtyFlags & 0x31L) != 0x0L) {
                // The subtitle line shows only for a non-empty subtitle; TextUtils.isEmpty treats
                // null as empty.
                visible = !TextUtils.isEmpty(mItem.subtitle);
            }
            if ((dirtyFlags & 0x25L) != 0x0L) {
                title = mItem.title;
            }
            if ((dirtyFlags & 0x29L) != 0x0L) {
                description = mItem.subtitle;
            }
            if ((dirtyFlags & 0x23L) != 0x0L) {
                // The container is clickable only when the item has a callback.
                clickable = mItem.callback != null;
            }
        }
        if ((dirtyFlags & 0x23L) != 0x0L) {
            // Example: a new action alone (flags 0x2) passes 0x3F and 0x23 but none of the other
            // masks, so the holder is retargeted, clickable is recomputed from the item's
            // callback, and only this call runs.
            ClickableBindings.setOnClick(this.container, presenter, clickable);
        }
        if ((dirtyFlags & 0x25L) != 0x0L) {
            ViewAdapters.setText(this.primaryText, title);
        }
        if ((dirtyFlags & 0x29L) != 0x0L) {
            ViewAdapters.setText(this.secondaryText, description);
        }
        if ((dirtyFlags & 0x31L) != 0x0L) {
            // Example: a field-109 change sets 0x10, so only visibility is recomputed from the
            // subtitle; the subtitle text itself is not rewritten.
            BindingAdapters.setVisible(this.secondaryText, visible);
        }
    }
    
    @Override
    public void v() {
        synchronized (this) {
            // 0x20 alone passes all four masks.
            this.mDirtyFlags = 32L;
        }
        this.D();
    }

    @Override
    public boolean G(final int candidateId, @Nullable final Object data) {
        // Id 50 is the ClickAction and 73 the TaggedBadgeRecord; other ids return false.
        if (50 == candidateId) {
            this.secondTarget = (ClickAction)data;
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
            final TaggedBadgeRecord mItem = (TaggedBadgeRecord)data;
            this.I(0, mItem);
            this.firstTarget = mItem;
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
        return localFieldId == 0 && this.onChangeItem((TaggedBadgeRecord)object, fieldId);
    }
    
    private boolean onChangeItem(final TaggedBadgeRecord item, final int fieldId) {
        // Field 0 marks the whole item; 114, 107 and 109 each set one bit, so l() rewrites only
        // the title, the subtitle text or the subtitle visibility; other fields return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 114) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 107) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == 109) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
}
