/*
 * Abstract binding that stores final references to the views of a marked text row with a nested
 * list. It defines no binding logic, so variables and updates are left to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.ScreenHost;

import com.sybemex.jiffy.views.MarkedTextView;

/**
 * Holds a list plus divider, icons, marked text, title and action icon views. markedRowViewModel
 * is left for subclasses to fill.
 */
public abstract class MarkedTextRecyclerBindingBase extends ViewDataBinding {
    public final View divider;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final MarkedTextView markedText;
    public final TextView titleText;
    public final ImageView actionIcon;
    public final RecyclerView recyclerView;

    public ScreenHost markedRowViewModel;

    /**
     * The list view comes first in the parameters, unlike the field order, so a subclass must pass
     * views in this order. This base passes 1 to the superclass.
     */
    public MarkedTextRecyclerBindingBase(Object _bindingComponent, View _root, RecyclerView recyclerView, View divider, ImageView iconStart, ImageView iconEnd, MarkedTextView markedText, TextView titleText, ImageView actionIcon) {
        super(1, _root, _bindingComponent);
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.markedText = markedText;
        this.titleText = titleText;
        this.actionIcon = actionIcon;
    }
}
