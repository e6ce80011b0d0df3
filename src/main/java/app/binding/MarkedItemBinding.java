/*
 * Binds a selectable row: a colored indicator, a name text and a parent-path text both highlighted
 * with the same marked text, and an icon shown for archived projects. A Selectable (variable 50)
 * receives row clicks through a ClickHandler that is created once and reused. A BaseItem (variable
 * 73), read as a BadgeHeader, supplies the display data. Nothing is observed, so only the setters
 * and v() set dirty bits: 0x1 for target, 0x2 for item, 0x4 for rebind. l() snapshots and clears
 * these bits, then updates the item views under mask 0x6 and the click listener under 0x5.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BindingAdapters;
import app.animation.BadgeHeader;
import ui.item.BaseItem;
import app.maps.MapSupport;
import app.model.Selectable;
import app.receiver.ClickHandler;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.MarkedTextView;
import com.sybemex.jiffy.views.RoundedView;

public final class MarkedItemBinding extends FormBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The spacer is slot 5 of the six-slot bindings array and also goes to the superclass as a
        // Space.
        viewIds.put(R.id.spacer, 5);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;
    public ClickHandler clickHandler;
    public Object selectable;

    public MarkedItemBinding(final View root) {
        this(root, z(root, 6, null, viewIds));
    }

    private MarkedItemBinding(final View root, final Object[] bindings) {
        // The slots go 1 indicator, 2 divider, 4 title, 3 icon, 5 spacer; slots 3 and 4 are
        // swapped relative to the argument order.
        super(null, root, (RoundedView) bindings[1], (MarkedTextView) bindings[2], (MarkedTextView) bindings[4], (ImageView) bindings[3], (Space) bindings[5]);
        dirtyFlags = -1L;
        final RoundedView indicatorView = (RoundedView) indicator;
        indicatorView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        ((MarkedTextView) divider).setTag(null);
        ((MarkedTextView) title).setTag(null);
        ((ImageView) icon).setTag(null);
        root.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        final int TASK = 50;
        boolean variableSet = true;
        if (TASK == variableId) {
            setTarget((Selectable) variable);
        } else {
            final int PROGRESS = 73;
            if (PROGRESS == variableId) {
                setProgress((BaseItem) variable);
            } else {
                // Unknown ids return false at once.
                return false;
            }
        }
        return variableSet;
    }

    private void setTarget(final Selectable target) {
        this.selectable = target;
        synchronized(this) { dirtyFlags |= 1L; }
        final int TARGET = 50;
        notifyPropertyChanged(TARGET);
        D();
    }

    private void setProgress(final BaseItem progress) {
        this.progress = progress;
        synchronized(this) { dirtyFlags |= 0x2L; }
        final int PROGRESS = 73;
        notifyPropertyChanged(PROGRESS);
        D();
    }

    @Override
    public final void l() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Selectable target = (Selectable) this.selectable;
        final BaseItem progress = (BaseItem) this.progress;
        final long dirtyFlagsAll = 0x5L & dirtyFlags;
        String text = null;
        ClickHandler clickHandler;
        // On a cached handler only the target is replaced, so the listener object stays the same
        // across rebinds; a null target installs a null listener.
        if (dirtyFlagsAll != 0L && target != null) {
            clickHandler = this.clickHandler;
            if (clickHandler == null) {
                clickHandler = new ClickHandler(17);
                this.clickHandler = clickHandler;
            }
            clickHandler.target = target;
        } else {
            clickHandler = null;
        }
        final long dirtyFlagsProgress = dirtyFlags & 0x6L;
        int indicatorColor = 0;
        boolean hasSubtitle = false;
        boolean hasIcon;
        CharSequence markedText;
        String subtitle;
        if (dirtyFlagsProgress != 0L && progress != null) {
            // The cast throws ClassCastException for any BaseItem that is not a BadgeHeader.
            final BadgeHeader badgeHeader = (BadgeHeader) progress;
            // An empty parent path hides the title view; for example, "" gives hasSubtitle false.
            if (badgeHeader.badgeView.getParentNames().length() > 0) {
                hasSubtitle = true;
            }
            markedText = badgeHeader.title;
            // The name goes to the divider view and the parent path to the title view, and both
            // are highlighted with the same markedText.
            text = badgeHeader.badgeView.getName(null, true);
            indicatorColor = badgeHeader.badgeView.getColor();
            hasIcon = badgeHeader.badgeView.project.archived;
            subtitle = badgeHeader.badgeView.getParentNames();
        } else {
            // With no item, the indicator gets ColorDrawable(0), which is fully transparent, both
            // texts become null, and the title view and icon are hidden.
            hasIcon = false;
            markedText = null;
            subtitle = null;
        }
        if (dirtyFlagsProgress != 0L) {
            final RoundedView indicatorView = (RoundedView) indicator;
            indicatorView.setBackground(new ColorDrawable(indicatorColor));
            MapSupport.setTextIfChanged((MarkedTextView) divider, text);
            ((MarkedTextView) divider).setMarkedText(markedText);
            MapSupport.setTextIfChanged((MarkedTextView) title, subtitle);
            ((MarkedTextView) title).setMarkedText(markedText);
            BindingAdapters.setVisible((MarkedTextView) title, hasSubtitle);
            BindingAdapters.setVisible((ImageView) icon, hasIcon);
        }
        if (dirtyFlagsAll != 0L) {
            // Runs on a new target or a rebind, even when the target is null, in which case the
            // root layout loses its click listener.
            this.rootLayout.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final void v() {
        synchronized(this) { dirtyFlags = 0x4L; }
        D();
    }

    @Override
    public final boolean t() {
        synchronized(this) { return dirtyFlags != 0L; }
    }
}
