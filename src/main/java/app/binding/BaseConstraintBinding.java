/*
 * Abstract base for a binding over a constraint layout with an image and two text views, plus two
 * mutable slots for the bound item and its click listener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import app.model.SelectableItem;

public abstract class BaseConstraintBinding extends q_2 {
    public final ConstraintLayout layout;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Neither owner nor clickListener is set by this constructor, so both stay null until
     * something assigns them.
     */
    public SelectableItem owner;
    public View.OnClickListener clickListener;

    public BaseConstraintBinding(Object component, View root, ConstraintLayout layout, ImageView imageView, TextView titleView, TextView subtitleView) {
        super(1, root, component);
        this.layout = layout;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
