/*
 * Holds the views of a card layout, namely the card, header, content area, divider and four text
 * views, plus two bindable variables, item and viewModel, which start as null. It passes obj, the
 * root view and the count 1 to q_2.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import unnamed.CardViewModel;
import com.google.android.material.card.MaterialCardView;
import ui.screen.PlainScreen;

public abstract class ItemCardBinding2
        extends q_2 {
    public final MaterialCardView cardView;
    public final LinearLayout contentLayout;
    public final TextView detailText;
    public final View divider;
    public final TextView durationText;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    public final TextView valueText;
    public PlainScreen item;
    public CardViewModel viewModel;

    /**
     * The parameter names do not describe their targets, so assignment is by position. The third
     * argument is the card, the fourth the content layout, the fifth the divider and the sixth the
     * header, followed by the title, duration, value and detail text.
     */
    public ItemCardBinding2(Object auth, View scrollEntry, MaterialCardView itemView, LinearLayout parentView, View secondary, LinearLayout expandIcon, TextView mBackgroundFallback, TextView itemView2, TextView canScrollVertically, TextView view) {
        super(1, scrollEntry, auth);
        this.cardView = itemView;
        this.contentLayout = parentView;
        this.divider = secondary;
        this.headerLayout = expandIcon;
        this.titleText = mBackgroundFallback;
        this.durationText = itemView2;
        this.valueText = canScrollVertically;
        this.detailText = view;
    }
}
