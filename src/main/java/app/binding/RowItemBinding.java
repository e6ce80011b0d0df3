/*
 * Holds a list row's container, badge, title, subtitle and icon views, fixed at construction, plus
 * an item field that is not final. bind is abstract, so a subclass decides how a text-and-time
 * item fills these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import app.model.TextTimeItem;

import com.sybemex.jiffy.views.RoundedView;

public abstract class RowItemBinding extends q_2 {
    public final RoundedView badgeView;
    public final ConstraintLayout container;
    public final ImageView iconView;
    public TextTimeItem item;
    public final TextView subtitleView;
    public final TextView titleView;

    public RowItemBinding(Object obj, View view, ConstraintLayout constraintLayout, RoundedView roundedView, TextView textView, TextView textView2, ImageView imageView) {
        super(1, view, obj);
        this.container = constraintLayout;
        this.badgeView = roundedView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.iconView = imageView;
    }

    public abstract void bind(TextTimeItem textTimeItem);
}
