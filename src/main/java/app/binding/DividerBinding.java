/*
 * Binding for a layout with an ImageView divider and a LinearLayout child area. It binds no
 * values, so l only clears the pending bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.q_2;

import unnamed.Checks;

import com.sybemex.jiffy.R;

public final class DividerBinding
extends SpinnerToolbarBinding {
    /**
     * The divider and childArea ids map to positions 1 and 2, which are the array entries the
     * private constructor passes up as the ImageView and the LinearLayout.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sparseIds.put(R.id.divider, 1);
        sparseIds.put(R.id.childArea, 2);
    }

    public DividerBinding(View view) {
        this(view, q_2.z(view, 3, null, sparseIds));
    }

    private DividerBinding(View view, Object[] objectArray) {
        super(null, view, 1, (LinearLayout)objectArray[2], (ImageView)objectArray[1]);
        ((LinearLayout)objectArray[0]).setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.v();
    }

    @Override
    public boolean A(int n10, int n11, Object object) {
        if (n10 != 0) {
            return false;
        }
        Checks.checkNotNull(object);
        // 0x1 records property 0 of local field 0; v uses 0x2.
        if (n11 == 0) {
            DividerBinding dividerBinding = this;
            synchronized (dividerBinding) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean G(int n10, Object object) {
        // Only variable 73 is accepted. It is stored in thirdView without setting a dirty bit.
        if (73 != n10) {
            return false;
        }
        Checks.checkNotNull(object);
        this.thirdView = object;
        return true;
    }

    @Override
    public void l() {
        // There is nothing to apply, so the pass only resets the flags, and t returns false until
        // the next bit is set.
        DividerBinding dividerBinding = this;
        synchronized (dividerBinding) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean t() {
        DividerBinding dividerBinding = this;
        synchronized (dividerBinding) {
            long l10 = this.dirtyFlags;
            int n10 = (l10 > 0) ? 1 : (l10 == 0) ? 0 : -1;
            if (n10 != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void v() {
        Object object = this;
        synchronized (object) {
            long l10;
            this.dirtyFlags = l10 = 0x2;
        }
        this.D();
    }
}
