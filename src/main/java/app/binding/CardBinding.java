/*
 * Abstract binding base that keeps a MaterialCardView as card and passes 0 as the first
 * base-constructor argument.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;
import com.google.android.material.card.MaterialCardView;

public abstract class CardBinding extends q_2 {

    // variables
    public final MaterialCardView card;

    public CardBinding(Object obj, View view, MaterialCardView materialCardView) {
        super(0, view, obj);
        this.card = materialCardView;
    }
}
