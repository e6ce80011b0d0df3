/*
 * Binds a clickable info row. Its only view work is giving the root LinearLayout a click listener
 * that forwards to the View.OnClickListener stored as variable 50. l tests only bits 0x2 and 0x4,
 * so bit 0x1 from A and the boundData stored for variable 73 change no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.ExtendedHistoryItem;

public final class CircleInfoBinding
extends CardRowBinding2 {
    /**
     * Maps the backgroundCircle and info_text view ids to positions 1 and 2.
     */
    public static final SparseIntArray sparseIds;
    /**
     * Built once on first need and reused; each pass only swaps its delegate.
     */
    public DelegatingClickListener clickHandler;
    /**
     * 0x1 marks property 0 of local field 0, 0x2 variable 50, and 0x4 a full refresh. The field
     * has no initializer; v sets 0x4.
     */
    public long dirtyFlags;

    static {
        sparseIds = new SparseIntArray();
        CircleInfoBinding.sparseIds.put(com.sybemex.jiffy.R.id.backgroundCircle, 1);
        CircleInfoBinding.sparseIds.put(com.sybemex.jiffy.R.id.info_text, 2);
    }

    @Override
    public boolean A(int n10, int n11, Object object) {
        if (n10 != 0) {
            return false;
        }
        ExtendedHistoryItem extendedHistoryItem = (ExtendedHistoryItem)object;
        if (n11 == 0) {
            CircleInfoBinding circleInfoBinding = this;
            synchronized (circleInfoBinding) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean G(int n10, Object object) {
        if (50 == n10) {
            this.data = (View.OnClickListener)object;
            CircleInfoBinding circleInfoBinding = this;
            synchronized (circleInfoBinding) {
                this.dirtyFlags |= 0x2;
            }
            this.notifyPropertyChanged(50);
            this.D();
        } else {
            if (73 != n10) {
                return false;
            }
            // Storing variable 73 sets no dirty bit and triggers no pass.
            this.boundData = (ExtendedHistoryItem)object;
        }
        return true;
    }

    @Override
    public void l() {
        long l10;
        CircleInfoBinding circleInfoBinding = this;
        synchronized (circleInfoBinding) {
            l10 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = (View.OnClickListener)this.data;
        // 6 = 0x2 | 0x4. With a null listener, the root's click listener is set to null.
        long l11 = l10 & 6;
        DelegatingClickListener delegatingClickListener;
        if (l11 != 0 && onClickListener != null) {
            delegatingClickListener = this.clickHandler;
            if (delegatingClickListener == null) {
                delegatingClickListener = new DelegatingClickListener(1);
                this.clickHandler = delegatingClickListener;
            }
            delegatingClickListener.delegate = onClickListener;
        } else {
            delegatingClickListener = null;
        }
        if (l11 != 0) {
            ((LinearLayout)this.firstView).setOnClickListener(delegatingClickListener);
        }
    }

    @Override
    public boolean t() {
        CircleInfoBinding circleInfoBinding = this;
        synchronized (circleInfoBinding) {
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
            this.dirtyFlags = l10 = 0x4;
        }
        this.D();
    }

    /**
     * Takes views already resolved by the caller; this constructor itself neither tags the root
     * nor calls v.
     */
    public CircleInfoBinding(Object object, View view, ImageView imageView, TextView textView, LinearLayout linearLayout) {
        super(object, view, imageView, textView, linearLayout);
    }
}
