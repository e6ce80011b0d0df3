/*
 * Binds a selectable row to an ItemPresenter (variable 50) and a BadgeCard (variable 73) through
 * three dirty bits: 1 for the card or its field 0, 2 for the presenter and 4 for a full rebind set
 * by v. l takes and clears the bits under the lock. When the presenter bits match, it rewires the
 * row's click and long-click listeners and the icon's click listener. When the card bits match, it
 * refreshes the background color, icon visibility and title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BindingAdapters;
import androidx.databinding.q_2;
import app.animation.BadgeCard;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.RoundedView;
import app.maps.MapSupport;
import app.presenter.ItemPresenter;

public final class ChoiceItemBinding extends ItemBaseBinding {
    public LongClickListener longClickListener;
    public ClickDispatcher clickHandler;
    public ClickDispatcher toggleHandler;
    /**
     * Starts at -1 so every bit is set; the constructor's call to v replaces this with 4.
     */
    public long dirtyFlags = -1L;

    public ChoiceItemBinding(View view) {
        this(view, q_2.z(view, 5, null, null));
    }

    /**
     * Slot 0 is the root layout and is only untagged; slots 1 to 4 are cast and handed to the base
     * class.
     */
    private ChoiceItemBinding(View view, Object[] objArr) {
        super(null, view, (LinearLayout)objArr[1], (RoundedView)objArr[2], (ImageView)objArr[4], (TextView)objArr[3]);
        ((LinearLayout)this.subtitleView).setTag(null);
        ((RoundedView)this.rootView).setTag(null);
        ((LinearLayout)objArr[0]).setTag(null);
        ((ImageView)this.iconView).setTag(null);
        ((TextView)this.titleView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.v();
    }

    /**
     * Only field 0 of the card observed in slot 0 counts: it sets bit 1 and returns true, while
     * other slots or field ids return false.
     */
    @Override public final boolean A(int n, int n2, Object object) {
        boolean bl = false;
        if (n != 0) return false;
        BadgeCard badgeCard = (BadgeCard)object;
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                bl = true;
            }
        }
        return bl;
    }

    @Override public final boolean G(int n, Object object) {
        if (50 == n) {
            this.boundData = (ItemPresenter)object;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            this.notifyPropertyChanged(50);
            this.D();
        } else {
            boolean bl = false;
            if (73 != n) return bl;
            BadgeCard badgeCard = (BadgeCard)object;
            this.I(0, badgeCard);
            this.dataBinding = badgeCard;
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
        ItemPresenter itemPresenter = (ItemPresenter)this.boundData;
        BadgeCard badgeCard = (BadgeCard)this.dataBinding;
        // Mask 6 is the presenter bit plus the full-rebind bit; mask 5 below is the card bit plus
        // the full-rebind bit.
        long l2 = l & 6;
        int n = 0;
        String string2 = null;
        LongClickListener longClickListener;
        ClickDispatcher clickDispatcher;
        ClickDispatcher toggleDispatcher;
        // The listeners are created once and then retargeted at the current presenter.
        if (l2 != 0 && itemPresenter != null) {
            longClickListener = this.longClickListener;
            if (longClickListener == null) {
                longClickListener = new LongClickListener(1);
                this.longClickListener = longClickListener;
            }
            longClickListener.target = itemPresenter;
            clickDispatcher = this.clickHandler;
            if (clickDispatcher == null) {
                clickDispatcher = new ClickDispatcher(1);
                this.clickHandler = clickDispatcher;
            }
            clickDispatcher.handler = itemPresenter;
            toggleDispatcher = this.toggleHandler;
            if (toggleDispatcher == null) {
                toggleDispatcher = new ClickDispatcher(0);
                this.toggleHandler = toggleDispatcher;
            }
            toggleDispatcher.handler = itemPresenter;
        } else {
            // With no presenter, all three listeners are bound as null, so neither the row nor the
            // icon reacts to taps.
            longClickListener = null;
            toggleDispatcher = null;
            clickDispatcher = null;
        }
        long l3 = l & 5;
        boolean bl;
        if (l3 != 0 && badgeCard != null) {
            string2 = badgeCard.name;
            bl = badgeCard.enabled;
            n = badgeCard.groupId;
        } else {
            // A null card yields color 0, false for icon visibility and a null title whenever the
            // card bits are set.
            bl = false;
        }
        if (l2 != 0) {
            ((LinearLayout)this.subtitleView).setOnClickListener(toggleDispatcher);
            ((LinearLayout)this.subtitleView).setOnLongClickListener(longClickListener);
            ((ImageView)this.iconView).setOnClickListener(clickDispatcher);
        }
        // Example: a card change on field 0 sets bit 1 only, so mask 6 misses and the listeners
        // stay, while mask 5 matches and the color, icon and title are redrawn.
        if (l3 == 0) return;
        ((RoundedView)this.rootView).setBackgroundColor(n);
        BindingAdapters.setImageVisible((ImageView)this.iconView, bl);
        MapSupport.setTextIfChanged((TextView)this.titleView, (CharSequence)string2);
    }

    @Override public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0) return false;
        }
        return true;
    }

    @Override public final void v() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.D();
    }
}
