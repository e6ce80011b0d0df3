/*
 * Abstract binding for a time-entry list item that keeps final references to its container, label,
 * icon, duration, subtitle and floating action button. Subclasses implement setCallback and
 * setModel, and the public model and callbacks fields can hold the bound BadgeDraft and
 * ComponentItem.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sybemex.jiffy.views.DurationView;
import com.sybemex.jiffy.views.RoundedView;

import app.animation.BadgeDraft;
import components.ComponentItem;

public abstract class TimeEntryItemBinding2 extends ViewDataBinding {
    public final RoundedView container;

    public final TextView label;

    public final ImageView icon;

    public final DurationView duration;

    public final TextView subtitle;

    public final FloatingActionButton fab;

    /**
     * Passes 1 as the leading integer to the superclass and stores each view exactly as given,
     * with no null checks.
     */
    public TimeEntryItemBinding2(final Object bindingComponent, final View root, final RoundedView container,
                                    final TextView label, final ImageView icon, final DurationView duration, final TextView subtitle,
                                    final FloatingActionButton fab) {
        super(1, root, bindingComponent);
        this.container = container;
        this.label = label;
        this.icon = icon;
        this.duration = duration;
        this.subtitle = subtitle;
        this.fab = fab;
    }

    public abstract void setCallback(ComponentItem callback);

    public abstract void setModel(BadgeDraft model);

    public BadgeDraft model;

    public ComponentItem callbacks;
}
