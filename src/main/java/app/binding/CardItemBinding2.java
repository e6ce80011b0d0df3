/*
 * Binds a card row whose views come from an eight-slot array, with a view model observed in slot 0
 * and an item observed in slot 1. Field changes reported to A and variables set through G each set
 * their own bit in a long of dirty flags, and t reports whether any bit is pending. l takes and
 * clears the bits in one synchronized step, then updates only the views whose mask matches. v sets
 * bit 256, which every mask in l includes, so a full rebind touches every view.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BindingAdapters;
import androidx.databinding.q_2;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.RoundedView;
import app.maps.MapSupport;
import unnamed.Checks;

public final class CardItemBinding2 extends PopupClickListener {
    /**
     * Begins with every bit set, but the constructor's call to v replaces that with 256 before any
     * rebind reads it.
     */
    public long dirtyFlags = -1L;
    public final View rowView;

    public CardItemBinding2(View view) {
        this(view, q_2.z(view, 8, null, null));
    }

    private CardItemBinding2(View view, Object[] objArr) {
        super(null, view, (LinearLayout)objArr[2], (RoundedView)objArr[3], (View)objArr[4], (TextView)objArr[5], (TextView)objArr[7], (ImageView)objArr[6]);
        this.itemLayout.setTag(null);
        ((RoundedView)this.colorDot).setTag(null);
        this.colorStripe.setTag(null);
        ((LinearLayout)objArr[0]).setTag(null);
        this.rowView = (View)objArr[1];
        this.rowView.setTag(null);
        this.titleText.setTag(null);
        ((TextView)this.subtitleText).setTag(null);
        this.iconView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.v();
    }

    // Marks the bindings that depend on the changed field of an observed object as dirty.
    @Override public final boolean A(int n, int n2, Object object) {
        boolean bl = false;
        switch (n) {
            default: {
                return false;
            }
            // Item fields map to bits as follows: 0 to 2, 24 to 16, 75 to 32, 85 to 64 and 83 to
            // 128. Any other field id leaves the flags alone and returns false.
            case 1: {
                Checks.checkNotNull(object);
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                } else if (n2 == 24) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                } else if (n2 == 75) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                } else if (n2 == 85) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                } else {
                    if (n2 != 83) break;
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                    }
                }
                bl = true;
                break;
            }
            // View model fields map 0 to bit 1 and 44 to bit 8; this is the last case, so it falls
            // through to the return without a break.
            case 0: {
                Checks.checkNotNull(object);
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                } else {
                    if (n2 != 44) break;
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                }
                bl = true;
            }
        }
        return bl;
    }

    /**
     * Variable 50 sets bit 4, 100 sets bit 1 and 73 sets bit 2; each rejects a null value, raises
     * a property change for its id and then calls D, while any other id returns false.
     */
    @Override public final boolean G(int n, Object object) {
        boolean bl = true;
        if (50 == n) {
            Checks.checkNotNull(object);
            this.clickHandler = null;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            this.notifyPropertyChanged(50);
            this.D();
        } else if (100 == n) {
            Checks.checkNotNull(object);
            this.I(0, null);
            this.viewModel = null;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            this.notifyPropertyChanged(100);
            this.D();
        } else if (73 == n) {
            Checks.checkNotNull(object);
            this.I(1, null);
            this.item = null;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            this.notifyPropertyChanged(73);
            this.D();
        } else {
            bl = false;
        }
        return bl;
    }

    @Override public final void l() {
        long l2;
        synchronized (this) {
            l2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Checks.checkNotNull(this.clickHandler);
        Checks.checkNotNull(this.viewModel);
        Checks.checkNotNull(this.item);
        // Row visibility follows the view model bits (1 or 8) or a full rebind; because this test
        // repeats the mask used below, the row is made visible whenever it is updated.
        boolean bl = (l2 & 265) != 0;
        int n;
        long l4;
        // Mask 322 covers the item, its field 85 and the full rebind; when any of these is set the
        // icon gets 8, Android's GONE, otherwise n stays 0 and the icon is left untouched below.
        if ((l2 & 498) != 0 && (l4 = l2 & 322) != 0) {
            if (l4 != 0) {
                l2 |= 512;
            }
            n = 8;
        } else {
            n = 0;
        }
        if ((l2 & 260) != 0) {
            this.itemLayout.setOnClickListener(null);
            this.itemLayout.setOnLongClickListener(null);
        }
        if ((l2 & 274) != 0) {
            ((RoundedView)this.colorDot).setBackgroundColor(0);
            this.colorStripe.setBackground(new ColorDrawable(0));
        }
        if ((l2 & 265) != 0) {
            BindingAdapters.setViewVisible(this.rowView, bl);
        }
        // Example: a change to item field 75 sets bit 32, which matches only 290 and 498 here, so
        // the title is refreshed while 322 misses and the icon keeps its visibility.
        if ((l2 & 290) != 0) {
            MapSupport.setTextIfChanged(this.titleText, null);
        }
        if ((l2 & 386) != 0) {
            MapSupport.setTextIfChanged((TextView)this.subtitleText, null);
        }
        if ((l2 & 322) == 0) return;
        this.iconView.setVisibility(n);
    }

    /**
     * Reports whether any bit is still waiting for l.
     */
    @Override public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0) return false;
        }
        return true;
    }

    // Marks every binding as dirty and schedules a rebind.
    @Override public final void v() {
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        this.D();
    }
}
