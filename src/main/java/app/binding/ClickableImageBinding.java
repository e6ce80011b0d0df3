/*
 * Binds a clickable row, made of an image and a text label, to a RowKey and a click handler. G
 * stores variable 50 as the handler and variable 73 as the RowKey, marking bits 2 and 1 of
 * dirtyFlags. l snapshots and clears the mask. When bit 1 or 4 is set it sets the image resource
 * from row and the text resource from column. When bit 2 or 4 is set it installs a reused
 * DelegatingClickListener on the root. v sets only bit 4, so the first pass updates everything.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import com.sybemex.jiffy.R;

import app.animation.RowKey;

public final class ClickableImageBinding extends ViewBinding {
    /**
     * Created lazily in l and reused on later passes; only its delegate changes when the handler
     * is replaced.
     */
    public DelegatingClickListener clickListenerHolder;
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;

    public ClickableImageBinding(final View view) {
        // No id map: the root is in slot 0, the ImageView in slot 1 and the TextView in slot 2.
        this(view, q_2.z(view, 3, null, null));
    }

    private ClickableImageBinding(final View view, final Object[] views) {
        super(null, view, (ImageView) views[1], (TextView) views[2]);
        ((ImageView) this.secondView).setTag(null);
        (this.root = (ConstraintLayout) views[0]).setTag(null);
        ((TextView) this.firstView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId != 0) {
            return false;
        }
        final RowKey rowKey = (RowKey) object;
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
        if (50 == variableId) {
            this.holder = (View.OnClickListener) value;
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            this.notifyPropertyChanged(50);
            this.D();
        }
        else {
            if (73 != variableId) {
                return false;
            }
            final RowKey rowKey = (RowKey) value;
            this.I(0, rowKey);
            this.thirdView = rowKey;
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            this.notifyPropertyChanged(73);
            this.D();
        }
        return true;
    }

    @Override
    public final void l() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final View.OnClickListener holder = (View.OnClickListener) this.holder;
        final RowKey rowKey = (RowKey) this.thirdView;
        // 0x6 covers bit 2 (handler changed) and bit 4 (first pass). Example: after v alone, dirty
        // is 4, so 4 & 6 = 4 and the listener branch runs.
        final long listenerMask = dirty & 0x6L;
        int row = 0;
        DelegatingClickListener clickListenerHolder;
        if (listenerMask != 0L && holder != null) {
            clickListenerHolder = this.clickListenerHolder;
            if (clickListenerHolder == null) {
                clickListenerHolder = new DelegatingClickListener(0);
                this.clickListenerHolder = clickListenerHolder;
            }
            clickListenerHolder.delegate = holder;
        }
        else {
            // A null handler yields a null listener, which clears any click listener on the root
            // whenever listenerMask is set.
            clickListenerHolder = null;
        }
        // 0x5 covers bit 1 (RowKey changed) and bit 4; with a null RowKey both row and column stay
        // 0.
        final long itemMask = dirty & 0x5L;
        int column;
        if (itemMask != 0L && rowKey != null) {
            row = rowKey.row;
            column = rowKey.column;
        }
        else {
            column = 0;
        }
        if (itemMask != 0L) {
            ((ImageView) this.secondView).setImageResource(row);
            ((TextView) this.firstView).setText(column);
        }
        if (listenerMask != 0L) {
            this.root.setOnClickListener(clickListenerHolder);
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
            this.dirtyFlags = 4L;
        }
        this.D();
    }
}
