/*
 * Holds the card item row's views, passed once through the constructor and never reassigned, and
 * three untyped variable slots that start as null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

/**
 * Generated base of the card item row (CardItemBinding2): its views and its three variables,
 * which that binding only clears.
 */
public abstract class PopupClickListener extends q_2 {
    public final LinearLayout itemLayout;
    public final View colorDot;
    public final View colorStripe;
    public final TextView titleText;
    public final View subtitleText;
    public final ImageView iconView;
    public Object clickHandler;
    public Object viewModel;
    public Object item;

    /**
     * subtitleText arrives as a TextView but is stored as a plain View, so a caller must cast it
     * back before setting text.
     */
    public PopupClickListener(Object bindingComponent, View root, LinearLayout itemLayout, View colorDot, View colorStripe, TextView titleText, TextView subtitleText, ImageView iconView) {
        // The 2 goes to q_2 as the count of local fields.
        super(2, root, bindingComponent);
        this.itemLayout = itemLayout;
        this.colorDot = colorDot;
        this.colorStripe = colorStripe;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
    }
}
