/*
 * Binds a four-text header row with a divider. The item-header variable (73) is passed to
 * Preconditions.checkValue but not stored, and setting it only flags bit 0x1. When l() finds 0x1
 * or the rebind bit 0x2, it clears the title, subtitle and value texts to null. It then writes
 * into labelText the date of Clock.calendarOf(0L), formatted with BindingAdapters.dateFormat, so
 * what is shown does not depend on the variable's value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.registry.Preconditions;
import app.time.Clock;

import com.sybemex.jiffy.R;

public final class InfoDividerBinding extends QuadTextBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // The divider is slot 5 of the six-slot bindings array and has no field here.
        viewIds.put(R.id.divider, 5);
    }

    public long dirtyFlags;

    public InfoDividerBinding(final View root) {
        this(root, z(root, 6, null, viewIds));
    }

    private InfoDividerBinding(final View root, final Object[] bindings) {
        // Slot 4 becomes valueText and slot 3 becomes labelText, the reverse of their slot order.
        super(null, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        dirtyFlags = -1L;
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        valueText.setTag(null);
        labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        // There are no observed fields, so every property callback is declined.
        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        boolean variableSet = true;
        final int ITEM_HEADER = 73;
        if (ITEM_HEADER == variableId) {
            setItemHeader(variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private void setItemHeader(final Object itemHeader) {
        Preconditions.checkValue(itemHeader);
        final long dirtyFlagsHeader = 0x1L;
        synchronized(this) { dirtyFlags |= dirtyFlagsHeader; }
        final int ITEM_HEADER = 73;
        notifyPropertyChanged(ITEM_HEADER);
        D();
    }

    @Override
    public final void l() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            final String headerTitle = null;
            MapSupport.setTextIfChanged(titleText, headerTitle);
            final String headerSubTitle = null;
            MapSupport.setTextIfChanged(subtitleText, headerSubTitle);
            final String headerStart = null;
            MapSupport.setTextIfChanged(valueText, headerStart);
            final String date = BindingAdapters.dateFormat.format(Clock.calendarOf(0L).getTime());
            // labelText is set directly rather than through setTextIfChanged, so it is rewritten
            // on every pass that reaches here.
            this.labelText.setText(date);
        }
    }

    @Override
    public final void v() {
        // 0x2 lies inside the 0x3 mask checked by l(), so a rebind rewrites all four texts.
        synchronized(this) { dirtyFlags = 0x2L; }
        D();
    }

    @Override
    public final boolean t() {
        synchronized(this) { return dirtyFlags != 0L; }
    }
}
