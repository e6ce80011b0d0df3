package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.Handlebar;

import app.maps.MapSupport;
import app.model2.FixedElapsedTime;
import app.projects.ItemSummary;

public final class DurationBinding extends CardRowBinding2 {
    public long dirtyFlags = -1L;

    public DurationBinding(final View root) {
        // Five slots with no id map: root at 0, handle bar at 1, the two texts at 2 and 3, and the
        // duration view at 4.
        this(root, q_2.z(root, 5, null, null));
    }

    private DurationBinding(final View root, final Object[] views) {
        super(null, root, (Handlebar) views[1], (DurationView) views[4], (TextView) views[2], (TextView) views[3]);
        ((Handlebar) this.firstView).setTag(null);
        ((DurationView) this.secondView).setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        ((TextView) this.thirdView).setTag(null);
        ((TextView) this.boundData).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId != 0) {
            return false;
        }
        final ItemSummary itemSummary = (ItemSummary) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object value) {
        if (73 != variableId) {
            return false;
        }
        final ItemSummary itemSummary = (ItemSummary) value;
        this.I(0, itemSummary);
        this.data = itemSummary;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(73);
        this.D();
        return true;
    }

    @Override
    public final void l() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ItemSummary data = (ItemSummary) this.data;
        String primaryText = null;
        int color = 0;
        FixedElapsedTime elapsed = null;
        String secondaryText = null;
        // 0x3 covers bit 1 (summary set or changed) and bit 2 (first pass). With a null summary
        // the views still update, receiving color 0, a null duration and null texts.
        if ((dirty & 0x3L) != 0x0L && data != null) {
            color = data.formatter.getColor();
            primaryText = data.primaryText;
            // Elapsed time is recomputed from source and metadata on every pass that has bit 1 or
            // 2 set, rather than kept from an earlier pass.
            elapsed = new FixedElapsedTime(app.model3.RoomTimeEntry.millisInRangeNow(data.source, data.metadata));
            secondaryText = data.secondaryText;
        }
        if ((dirty & 0x3L) != 0x0L) {
            ((Handlebar) this.firstView).setColor(color);
            ((DurationView) this.secondView).setDuration(elapsed);
            MapSupport.setTextIfChanged((TextView) this.thirdView, primaryText);
            MapSupport.setTextIfChanged((TextView) this.boundData, secondaryText);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Bit 2 marks the first pass; together with bit 1 it makes up the 0x3 mask that l
            // tests, so the first l pushes every view.
            this.dirtyFlags = 2L;
        }
        this.D();
    }
}
