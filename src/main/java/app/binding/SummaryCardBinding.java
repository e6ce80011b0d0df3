/*
 * Binds a BadgeRecord item and a ClickAction to a card made of a container, an info layout and
 * three text views. Variable 73 replaces the item (bit 0x1) and variable 50 the action (bit 0x2).
 * Observed fields 109, 114 and 107 mark bits 0x4, 0x8 and 0x10, and v() marks the full rebind
 * 0x20. l() takes and clears the bits and runs four update groups: click binding (0x23),
 * visibility from item.t (0x25), item.s text (0x29) and item.t text (0x31). Every group mask holds
 * both 0x1 and 0x20.
 */
package app.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BindingAdapters;
import app.animation.BadgeRecord;
import app.cards.ClickAction;
import app.maps.MapSupport;
import trace.ClickableBindings;

public final class SummaryCardBinding extends BaseBinding {

    /**
     * Created once on demand and reused; only its action is swapped when the ClickAction changes.
     */
    public DispatchingClickListener listenerHolder;
    public long dirtyFlags = 0xffffffffffffffffL;
    public final android.widget.FrameLayout container;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
    public final android.widget.TextView detailView;

    public SummaryCardBinding(View root) {
        // No view-id map is given, so the constructor reads slots 0 to 4 by position as the
        // container, the info layout and the three text views.
        this(root, androidx.databinding.q_2.z(root, 5, null, null));
    }

    private SummaryCardBinding(View root, Object[] bindings) {
        super(1, root, null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.infoLayout = (android.widget.LinearLayout) bindings[1];
        this.infoLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.detailView = (android.widget.TextView) bindings[4];
        this.detailView.setTag(null);
        root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        v();
    }

    @Override
    public final void v() {
        synchronized(this) {
                dirtyFlags = 0x20L;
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
        if (localFieldId != 0)
            return false;
        BadgeRecord observedItem = (BadgeRecord) observable;
        boolean observedFieldsChanged = false;
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        if (fieldId == 109) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        if (fieldId == 114) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        if (fieldId == 107) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        return observedFieldsChanged;
    }

    @Override
    public final boolean G(int variableId, Object variable)  {
        boolean variableSet = true;
        if (50 == variableId) {
            // Bit 0x2 is set only here, so the click binding reruns only after variable 50 is set
            // again or after a change that sets 0x1 or 0x20.
            this.secondTarget = (ClickAction) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(50);
            D();
        }
        else if (73 == variableId) {
            BadgeRecord item = (BadgeRecord) variable;
            I(0, item);
            this.firstTarget = item;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickAction clickAction = (ClickAction) this.secondTarget;
        BadgeRecord item = (BadgeRecord) this.firstTarget;
        boolean itemHasSubtitle = false;
        java.lang.String itemSubtitleMsgDetailView = null;
        java.lang.String itemTitleMsgTitleViewItemMsg = null;
        app.binding.DispatchingClickListener clickActionTapToDeleteClickListener = null;
        boolean clickActionTapToDelete = false;
        boolean itemNoSubtitle = false;

        // TextUtils.isEmpty is true for both null and "", so an item whose t is null or empty
        // leaves the flag false, as does a null item.
        long itemSubtitleMask = (dirtyFlags & 0x25L);
        if (itemSubtitleMask != 0) {
            if (item != null) {
                itemHasSubtitle = !TextUtils.isEmpty(item.t);
            }
        }
        // With a null action the container is given a null listener.
        long clickActionMask = (dirtyFlags & 0x23L);
        if (clickActionMask != 0) {
            if (clickAction != null) {
                if (listenerHolder == null) {
                    listenerHolder = new app.binding.DispatchingClickListener(0);
                }
                listenerHolder.action = clickAction;
                clickActionTapToDeleteClickListener = listenerHolder;
            }
        }

        // 0x3f covers every bit, so this block runs on any pending change, and the inner masks
        // decide what is recomputed.
        long itemMask = (dirtyFlags & 0x3fL);
        if (itemMask != 0) {
            long itemSubtitleMask1 = (dirtyFlags & 0x25L);
            if (itemSubtitleMask1 != 0) {
                // Example: with bit 0x4 set and item.t equal to "Run", itemHasSubtitle is true and
                // itemNoSubtitle false; with no item the two flip.
                itemNoSubtitle = !itemHasSubtitle;
            }
            long itemMsgDetailViewMask = (dirtyFlags & 0x29L);
            if (itemMsgDetailViewMask != 0) {
                if (item != null) {
                    itemSubtitleMsgDetailView = item.s;
                }
            }
            long itemMsgTitleViewMask = (dirtyFlags & 0x31L);
            if (itemMsgTitleViewMask != 0) {
                if (item != null) {
                    itemTitleMsgTitleViewItemMsg = item.t;
                }
            }
            long itemMask1 = (dirtyFlags & 0x23L);
            // The delete flag is true only when an item is present and its u field is non-null; it
            // is refreshed together with the listener under mask 0x23.
            if (itemMask1 != 0) {
                if (item != null) {
                    if (item.u != null) {
                        clickActionTapToDelete = true;
                    }
                }
            }
        }

        long clickActionMask1 = (dirtyFlags & 0x23L);
        if (clickActionMask1 != 0) {
            ClickableBindings.bindClick(this.container, clickActionTapToDeleteClickListener, clickActionTapToDelete);
        }
        long itemMask2 = (dirtyFlags & 0x25L);
        if (itemMask2 != 0) {
            BindingAdapters.setVisible(this.infoLayout, itemHasSubtitle);
            BindingAdapters.setShown(this.detailView, itemNoSubtitle);
        }
        // Example: an observed change to field 114 sets only 0x8, which meets 0x29 alone, so only
        // the detail and title texts are rewritten from item.s.
        long itemMsgDetailViewMask1 = (dirtyFlags & 0x29L);
        if (itemMsgDetailViewMask1 != 0) {
            MapSupport.setTextIfChanged(this.detailView, itemSubtitleMsgDetailView);
            MapSupport.setTextIfChanged(this.titleView, itemSubtitleMsgDetailView);
        }
        long itemMsgTitleViewMask1 = (dirtyFlags & 0x31L);
        if (itemMsgTitleViewMask1 != 0) {
            MapSupport.setTextIfChanged(this.subtitleView, itemTitleMsgTitleViewItemMsg);
        }
    }
}
