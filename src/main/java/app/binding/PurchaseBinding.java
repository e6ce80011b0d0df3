/*
 * Binds a purchase row to a TimeRangeItem (variable 73) and a click listener (variable 50). Field
 * changes and variable changes each set one bit: 1 for the item or its field 0, 2 for the
 * listener, 4 for field 114, 8 for field 32, 16 for field 55, and 32 for a full rebind from v. l
 * takes and clears the bits, then refreshes each text view and the row's click setup only when its
 * mask matches.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model3.PurchaseItem;
import com.sybemex.jiffy.mediate.PurchaseStatus;
import app.maps.MapSupport;
import app.model.TimeRangeItem;
import unnamed.AppPreferences;

public final class PurchaseBinding extends ItemBaseBinding {
    /**
     * Kept across rebinds; l creates it once and points its delegate at the current listener.
     */
    public DelegatingClickListener clickHolder;
    /**
     * Starts at 0 and becomes 32 only through the View constructor's call to v; the six-argument
     * constructor leaves it clear.
     */
    public long dirtyFlags;

    public PurchaseBinding(Object object, View view, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3) {
        super(object, view, textView, textView2, linearLayout, textView3);
    }

    /**
     * The root form the mapper builds for purchase_list_item_comp: the row is the root, slot 1
     * the title, slot 2 the description and slot 3 the status or price.
     */
    public PurchaseBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.z(view, 4, null, null));
    }

    private PurchaseBinding(View view, Object[] bindings) {
        this(null, view, (TextView) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3]);
        ((TextView) this.titleView).setTag(null);
        ((TextView) this.subtitleView).setTag(null);
        ((TextView) this.iconView).setTag(null);
        view.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        this.v();
    }

    /**
     * Only slot 0 counts; an unknown field id returns false without touching the flags.
     */
    @Override public final boolean A(int n, int n2, Object object) {
        boolean bl = false;
        if (n != 0) return false;
        TimeRangeItem timeRangeItem = (TimeRangeItem)object;
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        } else if (n2 == 114) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
        } else if (n2 == 32) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
        } else {
            if (n2 != 55) return bl;
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
        }
        return true;
    }

    @Override public final boolean G(int n, Object object) {
        if (50 == n) {
            this.boundData = (View.OnClickListener)object;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            this.notifyPropertyChanged(50);
            this.D();
        } else {
            boolean bl = false;
            if (73 != n) return bl;
            TimeRangeItem timeRangeItem = (TimeRangeItem)object;
            this.I(0, timeRangeItem);
            this.dataBinding = timeRangeItem;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            this.notifyPropertyChanged(73);
            this.D();
        }
        return true;
    }

    @Override public final void l() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = (View.OnClickListener)this.boundData;
        TimeRangeItem timeRangeItem = (TimeRangeItem)this.dataBinding;
        // Mask 35 joins the item, listener and full-rebind bits; with a null listener the holder
        // is skipped and null is passed on below.
        long l2 = l & 35;
        DelegatingClickListener clickListenerHolder;
        if (l2 != 0 && onClickListener != null) {
            clickListenerHolder = this.clickHolder;
            if (clickListenerHolder == null) {
                clickListenerHolder = new DelegatingClickListener(3);
                this.clickHolder = clickListenerHolder;
            }
            clickListenerHolder.delegate = onClickListener;
        } else {
            clickListenerHolder = null;
        }
        String string2;
        String string3;
        String string4;
        boolean bl;
        if ((l & 63) != 0) {
            // The range title goes to subtitleView when bit 1, 4 or 32 is set; a null item gives
            // null text.
            string4 = (l & 37) != 0 && timeRangeItem != null ? timeRangeItem.range.title : null;
            if ((l & 49) != 0 && timeRangeItem != null) {
                PurchaseItem purchaseItem = timeRangeItem.range;
                PurchaseStatus purchaseStatus = purchaseItem.status;
                // An active purchase shows its status, otherwise the price is shown.
                if (purchaseStatus != null && purchaseStatus.isActive()) {
                    string2 = purchaseItem.status.name();
                } else {
                    string2 = purchaseItem.price;
                }
            } else {
                string2 = null;
            }
            // The range description goes to titleView under mask 41, that is, when bit 1, 8 or 32
            // is set.
            string3 = (l & 41) != 0 && timeRangeItem != null ? timeRangeItem.range.description : null;
            // The row is clickable only when the item has an action.
            bl = l2 != 0 && timeRangeItem != null && timeRangeItem.action != null;
        } else {
            bl = false;
            string3 = null;
            string4 = null;
            string2 = null;
        }
        // Example: a change to field 32 sets bit 8, which matches only 41 and 63, so titleView
        // gets the new description while the other texts and the click setup stay as they were.
        if ((l & 41) != 0) {
            MapSupport.setTextIfChanged((TextView)this.titleView, (CharSequence)string3);
        }
        if ((l & 37) != 0) {
            MapSupport.setTextIfChanged((TextView)this.subtitleView, (CharSequence)string4);
        }
        if (l2 != 0) {
            AppPreferences.setClickListener((LinearLayout)this.rootView, clickListenerHolder, bl);
        }
        // Mask 49 covers bits 1, 16 and 32, so a change to field 55 refreshes only the status or
        // price text.
        if ((l & 49) == 0) return;
        MapSupport.setTextIfChanged((TextView)this.iconView, (CharSequence)string2);
    }

    @Override public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0) return false;
        }
        return true;
    }

    @Override public final void v() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        this.D();
    }
}
