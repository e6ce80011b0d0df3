/*
 * Binds a row whose container is shown or hidden by a ToggleItem's enabled flag, and whose icon
 * forwards clicks to a LayoutContainerViewHolder through a ClickHandler that is created once and
 * reused. The ToggleItem is observed as local field 0: replacing it sets 0x1 and its field 42 sets
 * 0x4. Replacing the footer sets 0x2, and v() sets 0x8. l() snapshots and clears the bits, then
 * updates visibility under 0xd and the click listener under 0xa. The constructor only forwards its
 * views to the superclass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BindingAdapters;
import app.model.LayoutContainerViewHolder;
import app.model.ToggleItem;
import app.receiver.ClickHandler;

import com.sybemex.jiffy.R;

public final class StaticContentBinding extends ThumbnailItemBinding {

    /**
     * Maps the static content and content-start ids to slots 3 and 4.
     */
    public static final SparseIntArray viewIds =  new SparseIntArray();
    static {
        viewIds.put(R.id.staticContent, 3);
        viewIds.put(R.id.contentStart, 4);
    }
    public ClickHandler clickHandler;
    public long dirtyFlags;

    public StaticContentBinding(final Object bindings, View root, final ConstraintLayout constraintLayout, final FrameLayout container, final ImageView icon, final FrameLayout badgeLayoutBinding) {
        super(bindings, root, constraintLayout, container, icon, badgeLayoutBinding);
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0:
                return onItemHeaderChange((ToggleItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemHeaderChange(final ToggleItem itemHeader, final int fieldId) {
        boolean enabledId = true;
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags |= 0x1L; }
            return enabledId;
        }
        // Bit 0x4 is in 0xd but not in 0xa, so an enabled change reruns only the visibility
        // update.
        if (fieldId == 42) {
            synchronized(this) { dirtyFlags |= 0x4L; }
            return enabledId;
        }
        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        boolean variableSet = true;
        final int ITEM_FOOTER = 50;
        // Variable 50 is the footer and 73 the header; any other id returns false.
        if (ITEM_FOOTER == variableId) {
            setItemFooter((LayoutContainerViewHolder) variable);
        } else {
            final int ITEM_HEADER = 73;
            if (ITEM_HEADER == variableId) {
                setItemHeader((ToggleItem) variable);
            } else {
                variableSet = false;
            }
        }
        return variableSet;
    }

    private void setItemHeader(final ToggleItem itemHeader) {
        // Index 0 matches case 0 of A, so the header's property callbacks reach
        // onItemHeaderChange.
        I(0, itemHeader);
        this.itemHeader = itemHeader;
        synchronized(this) { dirtyFlags |= 0x1L; }
        final int ITEM_HEADER = 73;
        notifyPropertyChanged(ITEM_HEADER);
        D();
    }

    private void setItemFooter(final LayoutContainerViewHolder itemFooter) {
        this.itemFooter = itemFooter;
        synchronized(this) { dirtyFlags |= 0x2L; }
        final int ITEM_FOOTER = 50;
        notifyPropertyChanged(ITEM_FOOTER);
        D();
    }

    @Override
    public final void l() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LayoutContainerViewHolder itemFooter = this.itemFooter;
        final ToggleItem itemHeader = this.itemHeader;
        final long dirtyFlagsContainer = dirtyFlags & 0xaL;
        ClickHandler clickHandler;
        // A null footer installs a null listener on the icon whenever the 0xa bits are set.
        if (dirtyFlagsContainer != 0L && itemFooter != null) {
            clickHandler = this.clickHandler;
            if (clickHandler == null) {
                clickHandler = new ClickHandler(12);
                this.clickHandler = clickHandler;
            }
            clickHandler.target = itemFooter;
        } else {
            clickHandler = null;
        }
        final long dirtyFlagsEnabled = dirtyFlags & 0xdL;
        boolean enabledId = false;
        // A null header leaves enabledId false, so the container is hidden. When only 0x2 is set,
        // this block is skipped, because 0x2 lies outside 0xd.
        if (dirtyFlagsEnabled != 0L) {
            if (itemHeader != null) {
                enabledId = itemHeader.enabled;
            }
        }
        if (dirtyFlagsEnabled != 0L) {
            BindingAdapters.setVisible(this.container, enabledId);
        }
        if (dirtyFlagsContainer != 0L) {
            this.icon.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final void v() {
        synchronized(this) { dirtyFlags = 0x8L; }
        D();
    }

    @Override
    public final boolean t() {
        synchronized(this) { return dirtyFlags != 0L; }
    }
}
