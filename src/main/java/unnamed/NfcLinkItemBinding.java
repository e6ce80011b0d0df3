/*
 * Binds one NFC link row: a LinkItem given as variable 73 sets the card's background color, title,
 * subtitle and icon visibility, and variable 50 is only stored as extra data. Setting the item, or
 * a whole-item change it reports, sets dirty bit 1; v() sets bit 4 to force a full bind. l() takes
 * and clears the flags under the lock and binds only when bit 1 or 4 is set. The views come from a
 * 7-slot array, where viewIdMap puts divider at 5 and clickArea at 6.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;

import unnamed.BindingAdapters;
import app.animation.LinkItem;
import app.binding.CardRowBinding;
import unnamed.BindingAdapters;

public final class NfcLinkItemBinding extends CardRowBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.divider, 5);
        viewIdMap.put(R.id.clickArea, 6);
    }

    public NfcLinkItemBinding(View root) {
        this(root, q_2.z(root, 7, null, viewIdMap));
    }

    private NfcLinkItemBinding(View root, Object[] bindings) {
        super(null, root, (LinearLayout) bindings[6], (MaterialCardView) bindings[1], (View) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (ImageView) bindings[3]);
        // All bits set means nothing is bound yet; the v() call below replaces this with 4.
        this.dirtyFlags = -1L;
        ((MaterialCardView) this.detailArea).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets bit 4 and asks for a bind, so the views are filled even with no item: null texts,
        // color 0, icon hidden.
        v();
    }

    @Override // androidx.databinding.q_2
    public boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.q_2
    public void v() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        D();
    }

    @Override // androidx.databinding.q_2
    public boolean A(int localFieldId, int fieldId, Object object) {
        LinkItem linkItem;
        switch (localFieldId) {
            case 0:
                linkItem = (LinkItem) object;
                // Only field 0, the whole item, counts as a change; any other field id is ignored
                // and returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override // androidx.databinding.q_2
    public boolean G(int variableId, Object value) {
        boolean variableSet = true;
        if (50 == variableId) {
            this.extraData = value;
        } else if (73 == variableId) {
            I(0, (LinkItem) value);
            this.primaryButton = (LinkItem) value;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(73);
            D();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.q_2
    public void l() {
        long dirtyFlags;
        String title;
        String subtitle;
        int backgroundColor;
        boolean visible;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LinkItem item = (LinkItem) this.primaryButton;
        // Mask 5 covers bit 1 (item set or changed) and bit 4 (full bind); after v() the flags are
        // 4, and 4 & 5 = 4, so the row binds.
        if ((dirtyFlags & 5) != 0) {
            if (item != null) {
                title = item.text;
                subtitle = item.subText;
                backgroundColor = item.color;
                visible = item.isRunningTimer;
            } else {
                title = null;
                subtitle = null;
                backgroundColor = 0;
                visible = false;
            }
        } else {
            title = null;
            subtitle = null;
            backgroundColor = 0;
            visible = false;
        }
        // With neither bit set the views keep their current values.
        if ((dirtyFlags & 5) != 0) {
            ((MaterialCardView) this.detailArea).setCardBackgroundColor(backgroundColor);
            BindingAdapters.setText(this.subtitle, subtitle);
            BindingAdapters.setText(this.title, title);
            BindingAdapters.setVisible(this.icon, visible);
        }
    }
}
