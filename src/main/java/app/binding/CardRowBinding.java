/*
 * Abstract data-binding holder for a card row that keeps references to the row's views for
 * subclasses to use. Each of the three constructors serves a different layout shape and fills all
 * five final view fields from whatever widget types that shape has. The first two constructors
 * also fill the untyped footerArea field, and the last two fill primaryButton. The leading integer
 * passed to the superclass is 1 in the first and third constructors and 0 in the second.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class CardRowBinding extends ViewDataBinding {
    /**
     * Typed as View so it can hold the LinearLayout or the MaterialButton that different
     * constructors pass in.
     */
    public final View actionButton;

    /**
     * Holds a MaterialCardView, a LinearLayout or a TextView, depending on which constructor built
     * the binding.
     */
    public final View detailArea;

    public final TextView title;

    public final TextView subtitle;

    public final ImageView icon;

    public CardRowBinding(final Object bindingComponent, final View root, final LinearLayout actionButton,
                             final MaterialCardView detailArea, final View footerArea, final TextView title, final TextView subtitle, final ImageView icon) {
        super(1, root, bindingComponent);
        this.actionButton = actionButton;
        this.detailArea = detailArea;
        this.footerArea = footerArea;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    public Object extraData;

    /**
     * Declared as Object rather than View. The first two constructors set it and the third leaves
     * it null.
     */
    public Object footerArea;

    public Object primaryButton;

    public CardRowBinding(final Object bindingComponent, final View root, final LinearLayout actionButton,
                             final LinearLayout detailArea, final ImageView icon, final LinearLayout primaryButton,
                             final TextView title, final TextView subtitle, final View footerArea) {
        super(0, root, bindingComponent);
        this.actionButton = actionButton;
        this.detailArea = detailArea;
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.title = title;
        this.subtitle = subtitle;
        this.footerArea = footerArea;
    }

    public CardRowBinding(final Object bindingComponent, final View root, final ImageView icon, final TextView title,
                             final MaterialButton actionButton, final TextView subtitle, final TextView detailArea, final MaterialButton primaryButton) {
        super(1, root, bindingComponent);
        this.icon = icon;
        this.title = title;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
        this.detailArea = detailArea;
        this.primaryButton = primaryButton;
    }
}
