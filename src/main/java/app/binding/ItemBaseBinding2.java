/*
 * Abstract base that holds a GroupItem model and five views of a row: a container, a title, an
 * icon, a subtitle and a value. The constructor only stores the views, and filling them from the
 * model is left to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import app.model.GroupItem;

public abstract class ItemBaseBinding2 extends q_2 {
    public GroupItem model;
    public final LinearLayout container;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;

    public ItemBaseBinding2(Object obj, View view, LinearLayout container, TextView titleView, ImageView iconView, TextView subtitleView, TextView valueView) {
        super(1, view, obj);
        this.container = container;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
}
