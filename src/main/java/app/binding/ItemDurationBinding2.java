/*
 * Shows a TitledItem in a row: the item's sortKey drives a DurationView, the title fills one text
 * view, and the subtitle fills another that is hidden when the subtitle is empty. Changes are
 * recorded as bits in dirtyFlags under a lock. Bit 0x1 comes from a new or changed item, and bit
 * 0x4 from v(), which asks for a full rebind. l() takes and clears those bits in one locked step
 * and then pushes values to the views. G() is the entry point for variables: id 73 sets the item,
 * and id 50 stores an EmptyScreen.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;

import java.text.SimpleDateFormat;

import unnamed.BindingAdapters;
import app.maps.MapSupport;
import app.model2.FixedElapsedTime;
import app.projects.EmptyScreen;
import app.projects.TitledItem;

public final class ItemDurationBinding2
        extends CardRowBinding2 {

    /**
     * The starting -1 does not last, because the constructor ends by calling v(), which replaces
     * it with 0x4.
     */
    public long dirtyFlags = -1;

    public ItemDurationBinding2(final View root) {
        this(root, q_2.z(root, 4, null, null));
    }

    // Receives the views mapped from the layout by the public constructor
    private ItemDurationBinding2(final View root, final Object[] views) {
        // Slot 3 of the mapped array is the duration view and slots 2 and 1 are text views. The
        // base class exposes them as firstView, thirdView and secondView, and l() writes to those.
        super(
                null,
                root,
                (DurationView) views[3],
                (TextView) views[2],
                (TextView) views[1]
        );

        ((DurationView) firstView).setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        ((TextView) thirdView).setTag(null);
        ((TextView) secondView).setTag(null);

        // Stores this binding on its root view under the dataBinding id.
        root.setTag(R.id.dataBinding, this);

        // Leaves only bit 0x4 set, so the first l() fills every view, even if no item has been
        // given.
        v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((TitledItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModel(final TitledItem item, final int fieldId) {
        boolean updated = false;
        // Only property id 0 marks the row dirty. Any other property id leaves the flags as they
        // are and returns false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }

                updated = true;
        }

        return updated;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        boolean variableSet = true;

        // Id 50 only stores the value. It sets no dirty bit and does not call D(), so by itself it
        // changes nothing on screen.
        if (50 == variableId) {
            data = (EmptyScreen) variable;
        } else if (73 == variableId) {
            setBoundData((TitledItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The item goes to slot 0 before it is stored, and bit 0x1 is set before notifyPropertyChanged
     * and D(). This way the next l() sees both the new item and the bit.
     */
    private void setBoundData(final TitledItem newBoundData) {
        I(0, newBoundData);

        boundData = newBoundData;

        synchronized (this) {
            dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(73);
        D();
    }

    @Override
    public final void l() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;
        }

        final TitledItem item = (TitledItem) boundData;

        // 0x5 joins the item bit 0x1 with the rebind bit 0x4. For example, right after v() the
        // flags are 0x4, 0x4 & 0x5 = 4, and all views update. With flags 0 nothing is touched.
        final long subCheckFlags = dirtyFlags & 0x5;

        long sortKey = 0;
        String title = null;
        String subtitle = null;
        boolean isSubtitleVisible = false;

        // With a null item the defaults stay in place: sortKey 0, null title and subtitle, and a
        // hidden subtitle. With an item, its subtitle must be non-null, because length() is called
        // on it.
        if (subCheckFlags != 0 && item != null) {
            title = item.title;
            subtitle = item.subtitle;
            isSubtitleVisible = subtitle.length() > 0;
            sortKey = item.sortKey;
        }

        if (subCheckFlags != 0) {
            final DurationView durationView = (DurationView) firstView;
            final SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
            // A new FixedElapsedTime is built from sortKey on each pass, so a null item shows an
            // elapsed time of 0.
            durationView.setDuration(new FixedElapsedTime(sortKey));

            MapSupport.setTextIfChanged((TextView) thirdView, subtitle);

            // Visibility is set after the text, so an empty subtitle is first written and then
            // hidden.
            BindingAdapters.setVisible((TextView) thirdView, isSubtitleVisible);

            MapSupport.setTextIfChanged((TextView) secondView, title);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            // Any bit left set, including 0x4 from v(), means a rebind is still pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped. Bit 0x4 refreshes the same
            // views, so nothing is lost.
            dirtyFlags = 0x4;
        }

        D();
    }
}
