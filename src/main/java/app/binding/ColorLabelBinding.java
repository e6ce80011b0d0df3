/*
 * Binds a FormattedItem to a colour label: a RoundedView filled with the formatter's colour, plus
 * two text views. The holder arrives as variable 73 and is watched as observer slot 0, and both
 * paths set bit 0x1, while v() sets 0x2 for the first bind. l() snapshots and clears the flags and
 * redraws all three views when either bit is present.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import app.maps.MapSupport;
import app.projects.FormattedItem;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.RoundedView;

public final class ColorLabelBinding extends ColorLabelBaseBinding {

    public long dirtyFlags;

    public ColorLabelBinding(@NonNull final View view) {
        // With no id map, the four slots are the root at 0 and the three bound views at 1 to 3,
        // cast in the private constructor.
        this(view, q_2.z(view, 4, null, null));
    }

    private ColorLabelBinding(@NonNull final View view, @NonNull final Object[] bindings) {
        super(null, view, (RoundedView)bindings[1], (TextView)bindings[3], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        ((RoundedView)this.cube).setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        ((TextView)this.full).setTag(null);
        ((TextView)this.short10).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0:
                return this.onChangeHolder((FormattedItem)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHolder(final FormattedItem formattedItem, final int n) {
        switch (n) {
            // Field id 0 sets the holder bit; any other field id leaves the flags unchanged and
            // returns false.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean G(final int n, @Nullable final Object o) {
        boolean b = true;
        switch (n) {
            // Variable 73 is the only id this binding accepts; any other id returns false without
            // touching the flags.
            case 73: {
                final FormattedItem holder = (FormattedItem)o;
                this.I(0, holder);
                this.holder = holder;
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                this.notifyPropertyChanged(73);
                super.D();
                break;
            }
            default:
                b = false;
        }
        return b;
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.D();
    }

    @Override
    public final void l() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String full = null;
        String short10 = null;
        final FormattedItem holder = (FormattedItem)this.holder;
        // Mask 0x3 covers the holder bit 0x1 and the initial bit 0x2. With no holder, the cube
        // gets a ColorDrawable of 0, a fully transparent colour, and both labels receive null.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            int color = 0;
            if (holder != null) {
                color = holder.formatter.getColor();
                short10 = holder.formatter.getName(false);
                full = holder.text;
            }
            ((RoundedView)this.cube).setBackground(new ColorDrawable(color));
            MapSupport.setTextIfChanged((TextView)this.full, short10);
            MapSupport.setTextIfChanged((TextView)this.short10, full);
        }
    }
}
