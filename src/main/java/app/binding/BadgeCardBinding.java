/*
 * Binds a badge card: a click handler on the card frame, an adapter on the list, and the badge
 * name in the emptyMessage text view. The presenter (variable 73) is kept in cardPresenter, and A
 * handles property ids 0, 63 and 25 for local field 0. The card model (variable 50) is only
 * stored. Both kinds of change set bits in dirtyFlags, and l turns each bit group into just the
 * view updates that depend on it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BindingAdapters;
import app.animation.BadgeLinksModel;
import components.BadgeIcon;
import components.ComponentItem;
import app.maps.MapSupport;
import app.receiver.ClickHandler;
import checks.Preconditions;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;

public final class BadgeCardBinding
extends CardListBinding {
    /**
     * Created once and reused across passes; l only repoints its target at the current card model.
     */
    public ClickHandler clickHandler;
    /**
     * 0x1 marks a replaced presenter or its property 0, 0x2 the card model, 0x4 property 63, 0x8
     * property 25, and 0x10 a full refresh from v.
     */
    public long dirtyFlags = -1;
    public final FrameLayout cardFrame;

    public BadgeCardBinding(View view) {
        // The view array is built once here and handed to the private constructor so that the
        // super call can take its entries: index 0 is the card, 1 emptyMessage, 2 the list and 3
        // cardFrame.
        this(view, q_2.z(view, 4, null, null));
    }

    private BadgeCardBinding(View view, Object[] objectArray) {
        super(null, view, (MaterialCardView)objectArray[0], (RecyclerView)objectArray[2], (TextView)objectArray[1]);
        this.card.setTag(null);
        this.cardFrame = (FrameLayout)objectArray[3];
        this.cardFrame.setTag(null);
        this.list.setTag(null);
        this.emptyMessage.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.v();
    }

    @Override
    public boolean A(int n10, int n11, Object object) {
        if (n10 != 0) {
            return false;
        }
        BadgeLinksModel badgeLinksModel = (BadgeLinksModel)object;
        if (n11 == 0) {
            BadgeCardBinding badgeCardBinding = this;
            synchronized (badgeCardBinding) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        if (n11 == 63) {
            BadgeCardBinding badgeCardBinding = this;
            synchronized (badgeCardBinding) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        if (n11 == 25) {
            BadgeCardBinding badgeCardBinding = this;
            synchronized (badgeCardBinding) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean G(int n10, Object object) {
        if (50 == n10) {
            this.cardModel = (ComponentItem)object;
            BadgeCardBinding badgeCardBinding = this;
            synchronized (badgeCardBinding) {
                this.dirtyFlags |= 2;
            }
            this.notifyPropertyChanged(50);
            this.D();
        } else {
            if (73 != n10) {
                return false;
            }
            BadgeLinksModel badgeLinksModel = (BadgeLinksModel)object;
            this.I(0, badgeLinksModel);
            this.cardPresenter = badgeLinksModel;
            BadgeCardBinding badgeCardBinding = this;
            synchronized (badgeCardBinding) {
                this.dirtyFlags |= 1;
            }
            this.notifyPropertyChanged(73);
            this.D();
        }
        return true;
    }

    @Override
    public void l() {
        long l10;
        BadgeCardBinding badgeCardBinding = this;
        synchronized (badgeCardBinding) {
            l10 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ComponentItem cardData = this.cardModel;
        BadgeLinksModel badgeLinksModel = this.cardPresenter;
        // 0x12 = 0x2 | 0x10, so the click handler is rebuilt only when the card model changes or
        // on a full refresh. With no card model, the frame's listener is set to null.
        long l11 = 0x12 & l10;
        BadgeIcon linkAdapter = null;
        ClickHandler handler;
        if (l11 != 0 && cardData != null) {
            handler = this.clickHandler;
            if (handler == null) {
                handler = new ClickHandler(13);
                this.clickHandler = handler;
            }
            handler.target = cardData;
        } else {
            handler = null;
        }
        String name;
        // 0x1D covers every presenter bit plus 0x10. Within it, 0x15 feeds the name and 0x19 the
        // adapter, so property 63 refreshes only the text and property 25 only the list.
        if ((0x1D & l10) != 0) {
            if ((l10 & 0x15) != 0 && badgeLinksModel != null) {
                name = badgeLinksModel.badge.name;
                Preconditions.checkNotNullExpressionValue(name, "badge.name");
            } else {
                name = null;
            }
            if ((l10 & 0x19) != 0 && badgeLinksModel != null) {
                linkAdapter = badgeLinksModel.linkAdapter;
            }
        } else {
            name = null;
        }
        if (l11 != 0) {
            this.cardFrame.setOnClickListener(handler);
        }
        // For example, a change of property 25 leaves the flags at 0x8. Then 0x8 & 0x19 = 0x8
        // resets the adapter, while 0x8 & 0x15 = 0 leaves the text alone.
        if ((l10 & 0x19) != 0) {
            BindingAdapters.setAdapter(this.list, linkAdapter);
        }
        if ((l10 & 0x15) != 0) {
            MapSupport.setTextIfChanged(this.emptyMessage, name);
        }
    }

    @Override
    public boolean t() {
        BadgeCardBinding badgeCardBinding = this;
        synchronized (badgeCardBinding) {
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
            this.dirtyFlags = l10 = 0x10;
        }
        this.D();
    }
}
