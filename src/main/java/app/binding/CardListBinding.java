/*
 * Abstract binding for a card showing a list with an empty-state message. The constructor stores
 * the three views and passes 1 to q_2, while cardModel and cardPresenter are public fields that
 * the constructor does not set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.animation.BadgeLinksModel;
import components.ComponentItem;

public abstract class CardListBinding extends q_2 {
    public final MaterialCardView card;
    public ComponentItem cardModel;
    public BadgeLinksModel cardPresenter;
    public final TextView emptyMessage;
    public final RecyclerView list;

    public CardListBinding(final Object o, final View view, final MaterialCardView card, final RecyclerView list, final TextView emptyMessage) {
        super(1, view, o);
        this.card = card;
        this.list = list;
        this.emptyMessage = emptyMessage;
    }

}
