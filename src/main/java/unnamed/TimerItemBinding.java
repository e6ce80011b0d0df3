/*
 * Data binding for one timer row: it puts a BadgeDraft's title, subtitle, color, running state and
 * duration, and the presenter's click handlers, onto the row's views. Change notifications and
 * setters only set bits in dirtyFlags while holding the object's lock. j then takes and clears
 * those bits and rebinds only the view groups whose mask bits are set. The running state drives
 * most of the look: text colors derive from the item color, the root gets that color, and the
 * duration, secondary button and indicator show while the action button hides.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.RoundedView;

import components.ComponentItem;

import app.animation.BadgeDraft;
import app.model2.ElapsedTime;
import refs.TargetRef;

import java.text.SimpleDateFormat;

/**
 * Binds one BadgeDraft and its TimerPresenter onto the eight views of a timer row. Bits of
 * dirtyFlags: 0x1 item replaced or all of it changed, 0x2 presenter, 0x4, 0x8, 0x10 and 0x20 item
 * fields 74, 26, 79 and 34, and 0x40 the first full bind.
 */
public final class TimerItemBinding extends androidx.databinding.a {
    /**
     * Pending changes, read and written only inside synchronized(this). It is -1 while the
     * constructor runs, then 0x40 to force the first full bind.
     */
    public long dirtyFlags;
    /**
     * Both listeners are created on the first presenter bind and only retargeted afterwards, so
     * the views keep the same listener objects.
     */
    public ActionClickListener clickListener;
    public app.binding.LongClickListener longClickListener;

    public final FloatingActionButton actionButton;
    public final DurationView durationView;
    public final ConstraintLayout rootLayout;
    public final FloatingActionButton secondaryButton;
    public final RoundedView roundedView;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;

    /**
     * Variable 50: the target of the row's clicks.
     */
    public ComponentItem presenter;
    /**
     * Variable 73, whose property changes arrive through local slot 0.
     */
    public BadgeDraft item;

    public TimerItemBinding(View root) {
        super(1, root, null);
        // Eight views are looked up. Index 0 is the root layout, and 1 to 7 are the inner views
        // assigned below.
        Object[] views = androidx.databinding.a.u(root, 8, null, null);
        roundedView = (RoundedView) views[1];
        titleView = (TextView) views[2];
        iconView = (ImageView) views[6];
        durationView = (DurationView) views[5];
        subtitleView = (TextView) views[3];
        actionButton = (FloatingActionButton) views[4];
        // Every bit is set while the constructor is still wiring the views.
        dirtyFlags = -1L;
        roundedView.setTag(null);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        secondaryButton = (FloatingActionButton) views[7];
        secondaryButton.setTag(null);
        titleView.setTag(null);
        iconView.setTag(null);
        durationView.setTag(null);
        subtitleView.setTag(null);
        actionButton.setTag(null);
        A(root);
        synchronized (this) {
            // Replaced by only the first-bind bit, which every mask in j includes, so the first
            // pass binds every view group.
            dirtyFlags = 64L;
        }
        x();
    }

    /**
     * Maps an item property id to its dirty bit and returns true for ids this row shows; any other
     * id sets no bit and returns false.
     */
    private boolean onChangeItem(BadgeDraft item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 74) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 26) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 79) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 34) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes property changes by observed slot; only slot 0, the item, is handled.
     */
    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((BadgeDraft) object, fieldId);
        }
        return false;
    }

    /**
     * Accepts variables 50 (presenter) and 73 (item). Any other id returns false and leaves state
     * unchanged.
     */
    @Override
    public final boolean B(int variableId, Object value) {
        if (50 == variableId) {
            setPresenter((ComponentItem) value);
            return true;
        }
        if (73 == variableId) {
            setItem((BadgeDraft) value);
            return true;
        }
        return false;
    }

    /**
     * Sets only the presenter bit, so j rebinds the listeners but not the item views.
     */
    public final void setPresenter(ComponentItem presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        x();
    }

    /**
     * Bit 0x1 is in every item mask, so a new item rebinds all item views. A null item binds nulls
     * and zeros.
     */
    public final void setItem(BadgeDraft item) {
        F(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        x();
    }

    @Override
    public final void j() {
        long dirty;
        // Taking and resetting the bits under the lock keeps any change flagged during binding
        // pending for the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ComponentItem presenter = this.presenter;
        BadgeDraft item = this.item;
        long presenterDirty = 0x42L & dirty;
        // The mask is positive, so this is 1 when the presenter or first-bind bit is set and 0
        // otherwise.
        int presenterChanged = presenterDirty < 0L ? -1 : presenterDirty == 0L ? 0 : 1;
        app.binding.LongClickListener presenterOnLongClick;
        ActionClickListener presenterOnClick;
        // With a null presenter the listeners passed on are null, which clears the handlers on the
        // views.
        if (presenterChanged != 0 && presenter != null) {
            presenterOnLongClick = longClickListener;
            if (presenterOnLongClick == null) {
                presenterOnLongClick = new app.binding.LongClickListener(2);
                longClickListener = presenterOnLongClick;
            }
            presenterOnLongClick.target = presenter;
            presenterOnClick = clickListener;
            if (presenterOnClick == null) {
                presenterOnClick = new ActionClickListener((byte) 2);
                clickListener = presenterOnClick;
            }
            presenterOnClick.host = presenter;
        } else {
            presenterOnLongClick = null;
            presenterOnClick = null;
        }
        String stringItemTitle;
        boolean itemActionVisible;
        int subtitleColor;
        AnimatedVectorDrawableCompat boundDrawableItemIndicator;
        boolean itemRunning;
        String stringItemSubtitle;
        int intItemBgColor;
        ElapsedTime itemDuration;
        int textColor;
        int rootColor;
        int actionTint;
        // 0x7d is every bit except the presenter's. When none is set, all item values keep their
        // defaults and the item view groups below are skipped.
        if ((dirty & 0x7dL) != 0L) {
            // Texts, colors and a fresh indicator drawable are computed only on a whole-item
            // change or the first bind; for example, dirty 0x10 alone skips this block.
            if ((dirty & 0x41L) != 0L && item != null) {
                TargetRef colorState = item.target;
                stringItemSubtitle = (String) colorState.subtitle;
                stringItemTitle = (String) colorState.title;
                boundDrawableItemIndicator = AnimatedVectorDrawableCompat.create(getRoot().getContext(), com.sybemex.jiffy.R.drawable.running_indicator);
                Context context = getRoot().getContext();
                TargetRef subtitleState = item.target;
                // While running, subtitle and text take the item color passed through darken when
                // it is not dark and through lighten when it is. Idle rows use theme emphasis
                // colors.
                if (subtitleState.running) {
                    boolean light = !ColorUtils.isDark(subtitleState.color);
                    int color = subtitleState.color;
                    if (light) {
                        subtitleColor = ColorUtils.darken(color);
                    } else {
                        subtitleColor = ColorUtils.lighten(color);
                    }
                } else {
                    subtitleColor = ContextCompat.getColor(context, com.sybemex.jiffy.R.color.material_on_surface_emphasis_medium);
                }
                Context textContext = getRoot().getContext();
                TargetRef textState = item.target;
                if (textState.running) {
                    boolean light = !ColorUtils.isDark(textState.color);
                    int color = textState.color;
                    textColor = light ? ColorUtils.darken(color) : ColorUtils.lighten(color);
                } else {
                    textColor = ContextCompat.getColor(textContext, com.sybemex.jiffy.R.color.material_on_surface_emphasis_high_type);
                }
                TargetRef rootState = item.target;
                // 0 is transparent, so idle rows show no root background.
                if (rootState.running) {
                    rootColor = rootState.color;
                } else {
                    rootColor = 0;
                }
            } else {
                stringItemTitle = null;
                stringItemSubtitle = null;
                boundDrawableItemIndicator = null;
                subtitleColor = 0;
                textColor = 0;
                rootColor = 0;
            }
            // Duration is read for an item change, the first bind, or field 34 (bit 0x20).
            itemDuration = (dirty & 0x61L) != 0L && item != null ? item.target.duration : null;
            // compositeColors lays the item color over Project.defaultColor, so an opaque item
            // color comes out unchanged and a translucent one is blended.
            actionTint = (dirty & 0x49L) != 0L && item != null
                    ? androidx.core.graphics.ColorUtils.compositeColors(item.target.color, Project.defaultColor)
                    : 0;
            if ((dirty & 0x45L) != 0L && item != null) {
                intItemBgColor = item.target.color;
            } else {
                intItemBgColor = 0;
            }
            // Field 79 (bit 0x10) drives visibility. A null item counts as not running, so the
            // action button shows.
            if ((dirty & 0x51L) != 0L) {
                if (item != null) {
                    itemRunning = item.target.running;
                } else {
                    itemRunning = false;
                }
                itemActionVisible = !itemRunning;
            } else {
                itemActionVisible = false;
                itemRunning = false;
            }
        } else {
            stringItemTitle = null;
            itemActionVisible = false;
            subtitleColor = 0;
            boundDrawableItemIndicator = null;
            itemRunning = false;
            stringItemSubtitle = null;
            intItemBgColor = 0;
            itemDuration = null;
            textColor = 0;
            rootColor = 0;
            actionTint = 0;
        }
        // Background color group, masked by 0x45: item replaced, field 74, or first bind.
        if ((dirty & 0x45L) != 0L) {
            this.roundedView.setBackground(new ColorDrawable(intItemBgColor));
            if (androidx.databinding.a.y >= 21) {
                this.secondaryButton.setImageTintList(ColorStateList.valueOf(intItemBgColor));
                this.actionButton.setBackgroundTintList(ColorStateList.valueOf(intItemBgColor));
            }
        }
        if ((dirty & 0x41L) != 0L) {
            this.rootLayout.setBackground(new ColorDrawable(rootColor));
            BindingAdapters.setText(this.titleView, stringItemTitle);
            this.titleView.setTextColor(textColor);
            ImageView indicatorView = this.iconView;
            SimpleDateFormat dateFormat = BindingAdapters.dateFormat;
            // With no new indicator, an animation already on the view is stopped rather than left
            // running.
            if (boundDrawableItemIndicator == null) {
                Drawable drawable = indicatorView.getDrawable();
                if (drawable instanceof AnimatedVectorDrawableCompat) {
                    ((AnimatedVectorDrawableCompat) drawable).stop();
                }
            } else {
                // The indicator runs again each time it ends, as long as it is still the one shown.
                final AnimatedVectorDrawableCompat indicator = boundDrawableItemIndicator;
                indicator.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        if (indicatorView.getDrawable() == indicator) {
                            indicatorView.post(indicator::start);
                        }
                    }
                });
                indicatorView.setImageDrawable(boundDrawableItemIndicator);
                boundDrawableItemIndicator.start();
            }
            this.durationView.setTextColor(textColor);
            BindingAdapters.setText(this.subtitleView, stringItemSubtitle);
            this.subtitleView.setTextColor(subtitleColor);
            if (androidx.databinding.a.y >= 21) {
                this.secondaryButton.setBackgroundTintList(ColorStateList.valueOf(textColor));
                this.iconView.setImageTintList(ColorStateList.valueOf(textColor));
            }
        }
        // Listeners change only when the presenter or first-bind bit is set. The root and action
        // button get click and long click; the secondary button gets click only.
        if (presenterChanged != 0) {
            this.rootLayout.setOnClickListener(presenterOnClick);
            this.rootLayout.setOnLongClickListener(presenterOnLongClick);
            this.secondaryButton.setOnClickListener(presenterOnClick);
            this.actionButton.setOnClickListener(presenterOnClick);
            this.actionButton.setOnLongClickListener(presenterOnLongClick);
        }
        // Running shows the secondary button, running indicator and duration and hides the action
        // button; idle does the reverse.
        if ((dirty & 0x51L) != 0L) {
            BindingAdapters.setVisible(this.secondaryButton, itemRunning);
            BindingAdapters.setRunning(this.iconView, itemRunning);
            BindingAdapters.setVisible(this.durationView, itemRunning);
            BindingAdapters.setVisible(this.actionButton, itemActionVisible);
        }
        if ((dirty & 0x61L) != 0L) {
            this.durationView.setDuration(itemDuration);
        }
        if ((dirty & 0x49L) != 0L && androidx.databinding.a.y >= 21) {
            this.actionButton.setImageTintList(ColorStateList.valueOf(actionTint));
        }
    }

    /**
     * True while any change is still waiting for j.
     */
    @Override
    public final boolean r() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
