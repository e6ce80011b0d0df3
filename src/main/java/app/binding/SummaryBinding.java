/*
 * Binds a clickable LinearLayout row with two TextViews to a NamedRecord (variable 73, kept in
 * thirdView) and a ReportScreen (variable 50, kept in holder). Setting the variables and the
 * record's field changes set separate dirty bits. l() then updates only the click handling, label
 * and key whose bits changed. One ClickHandler of kind 20 is created lazily, cached in avatar and
 * repointed at the current screen. The row counts as clickable only when the record has a non-null
 * uuid.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import trace.ClickableBindings;
import app.receiver.ClickHandler;
import app.projects.NamedRecord;
import app.projects.ReportScreen;

public final class SummaryBinding extends TwoTextBinding {

    /**
     * Cached kind-20 handler, created on the first bind that has a non-null ReportScreen.
     */
    public ClickHandler avatar;
    /**
     * Bit 1 is the record, 2 the screen, 4 record field 22, 8 field 114, 16 field 32 and 32 the
     * full refresh from v().
     */
    public long mDirtyFlags;
    public final LinearLayout row;

    public SummaryBinding(View view) {
        this(view, androidx.databinding.q_2.z(view, 3, null, null));
    }

    private SummaryBinding(View view, Object[] bindings) {
        // The third slot becomes the first text view, which shows the label. The second slot
        // becomes the second text view, which shows the key.
        super(null, view, (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.row = linearLayout;
        linearLayout.setTag(null);
        ((TextView) this.firstView).setTag(null);
        ((TextView) this.secondView).setTag(null);
        view.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        v();
    }

    @Override // androidx.databinding.q_2
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        if (localFieldId != 0) {
            return false;
        }
        NamedRecord namedRecord = (NamedRecord) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 114) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 32) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override // androidx.databinding.q_2
    public final boolean G(int variableId, Object obj) {
        if (50 == variableId) {
            this.holder = (ReportScreen) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(50);
            D();
        } else if (73 != variableId) {
            return false;
        } else {
            NamedRecord namedRecord = (NamedRecord) obj;
            I(0, namedRecord);
            this.thirdView = namedRecord;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(73);
            D();
        }
        return true;
    }

    @Override // androidx.databinding.q_2
    public final void l() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReportScreen reportScreen = (ReportScreen) this.holder;
        NamedRecord namedRecord = (NamedRecord) this.thirdView;
        // Mask 39 is bits 1, 2, 4 and 32, so the handler and clickability are re-evaluated when
        // the record, the screen or field 22 changes, or on a full refresh.
        long clickFlags = dirtyFlags & 39;
        String label = null;
        ClickHandler clickHandler;
        // With no screen, a null handler is passed to ClickableBindings.bind, but the clickable
        // flag is still computed from the record.
        if (clickFlags == 0 || reportScreen == null) {
            clickHandler = null;
        } else {
            clickHandler = this.avatar;
            if (clickHandler == null) {
                clickHandler = new ClickHandler(20);
                this.avatar = clickHandler;
            }
            clickHandler.screen = reportScreen;
        }
        boolean clickable = false;
        String key;
        // Mask 63 covers every bit. Example: only field 114 changed, so dirty is 8. clickFlags is
        // 0, the label mask 49 gives 0, and only the key is re-read and shown.
        if ((dirtyFlags & 63) != 0) {
            // Mask 41 is bits 1, 8 and 32: the record, field 114 or a full refresh.
            key = (dirtyFlags & 41) == 0 || namedRecord == null ? null : namedRecord.key;
            // Mask 49 is bits 1, 16 and 32: the record, field 32 or a full refresh.
            if ((dirtyFlags & 49) != 0 && namedRecord != null) {
                label = namedRecord.label;
            }
            // Example: a record whose uuid is null leaves clickable false, even when a handler
            // exists for the screen.
            if (clickFlags != 0 && namedRecord != null && namedRecord.uuid != null) {
                clickable = true;
            }
        } else {
            key = null;
        }
        if (clickFlags != 0) {
            ClickableBindings.bind(this.row, clickHandler, clickable);
        }
        if ((dirtyFlags & 49) != 0) {
            d6.a_2.S((TextView) this.firstView, label);
        }
        if ((dirtyFlags & 41) != 0) {
            d6.a_2.S((TextView) this.secondView, key);
        }
    }

    @Override // androidx.databinding.q_2
    public final boolean t() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.q_2
    public final void v() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        D();
    }
}
