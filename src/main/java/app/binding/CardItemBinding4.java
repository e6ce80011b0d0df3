/*
 * Same shape as the other card binding, holding a MaterialCardView as card, but it passes 1 rather
 * than 0 as the first base-constructor argument.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;
import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding4 extends q_2 {

    // variables
    public final MaterialCardView card;

    public CardItemBinding4(Object obj, View view, MaterialCardView materialCardView) {
        super(1, view, obj);
        this.card = materialCardView;
    }
}
