/*
 * Holds three card views, two nested bindings for the content and footer areas, and a
 * ProjectPageState data model. The view and nested-binding fields are final and set once by the
 * constructor; the data model is the only mutable state.
 */
package app.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.q_2;

import app.projectpage.ProjectPageState;

public abstract class CardsBinding extends q_2 {

    public final CardView firstCard;

    public final CardView secondCard;

    public final CardView thirdCard;

    public final MapBinding contentView;

    public final TextViewsBinding footerView;

    /**
     * The constructor does not assign this field, so it stays null until code outside this class
     * sets it.
     */
    public ProjectPageState dataModel;

    public CardsBinding(
            final Object bindingComponent,
            final View root,
            final CardView firstCard,
            final CardView secondCard,
            final CardView thirdCard,
            final MapBinding contentView,
            final TextViewsBinding footerView
    ) {
        super(
                7,
                root,
                bindingComponent
        );

        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        // The content and footer fields are bindings rather than views, so their own views are
        // reached through them.
        this.contentView = contentView;
        this.footerView = footerView;
    }

    /**
     * Declared here so callers can pass a model without knowing the concrete subclass.
     */
    public abstract void setDataModel(ProjectPageState model);
}
