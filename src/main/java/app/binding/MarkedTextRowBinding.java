/*
 * Binds a marked-text row made of a LinearLayout, a plain View and a MarkedTextView. Property ids
 * 50 and 67, and field changes reported to A, set bits in dirtyFlags. l then resets the click
 * listener, background, marked text or text, depending on which bits are set. v forces all four
 * resets through bit 32. Every value written is null or a transparent ColorDrawable, so each pass
 * clears the row rather than filling it.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.q_2;

import app.maps.MapSupport;
import app.registry.Preconditions;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.MarkedTextView;

public final class MarkedTextRowBinding extends CardRowBinding2 {
    /**
     * Starts at -1, so every bit is set until the constructor's v call replaces it with 32.
     */
    public long dirtyFlags = -1L;

    public MarkedTextRowBinding(View view) {
        this(view, q_2.z(view, 4, null, null));
    }

    private MarkedTextRowBinding(View view, Object[] allBindings) {
        super(null, view, (LinearLayout) allBindings[1], (View) allBindings[2], (MarkedTextView) allBindings[3]);
        ((LinearLayout) this.firstView).setTag(null);
        this.thirdView.setTag(null);
        ((LinearLayout) allBindings[0]).setTag(null);
        ((MarkedTextView) this.secondView).setTag(null);
        // The binding is tagged onto its root view before v, so the first pass runs with the tag
        // already in place.
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int i, int i2, Object obj) {
        boolean handled = false;
        // Only slot 0 is watched. Its field ids 0, 74, 43 and 75 set bits 1, 4, 8 and 16; any
        // other field id returns false and marks nothing.
        if (i != 0) {
            return false;
        }
        Preconditions.verify(obj);
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (i2 == 74) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (i2 == 43) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (i2 != 75) {
            return handled;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
    }

    @Override
    public final boolean G(int i, Object obj) {
        boolean handled = false;
        // Id 50 sets bit 2, which only mask 34 in l uses, to reset the click listener. Id 67 sets
        // bit 1, which feeds masks 37, 41 and 49. Other ids return false.
        if (50 == i) {
            Preconditions.verify(obj);
            this.data = null;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(50);
            D();
            handled = true;
        } else if (67 == i) {
            Preconditions.verify(obj);
            I(0, null);
            this.boundData = null;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(67);
            D();
            handled = true;
        }
        return handled;
    }

    @Override
    public final void l() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Preconditions.verify(this.data);
        Preconditions.verify(this.boundData);
        // Each mask combines the full-rebind bit 32 with the bits for one view: 34 is 32+2, 37 is
        // 32+4+1, 41 is 32+8+1, and 49 is 32+16+1. For example, a field-74 change (bit 4) resets
        // only the background, while v's 32 resets all four.
        if ((j & 34) != 0) {
            ((LinearLayout) this.firstView).setOnClickListener(null);
        }
        if ((j & 37) != 0) {
            this.thirdView.setBackground(new ColorDrawable(0));
        }
        if ((j & 41) != 0) {
            ((MarkedTextView) this.secondView).setMarkedText(null);
        }
        if ((j & 49) != 0) {
            MapSupport.setTextIfChanged((MarkedTextView) this.secondView, null);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Assigns 32, the bit shared by all four masks in l. Any finer pending bits are
            // dropped because bit 32 already covers them.
            this.dirtyFlags = 32;
        }
        D();
    }
}
