package items;

import android.view.View;

import app.animation.BadgeCard;
import app.event.OwnerEvent;
import app.event.TimeOwnerEvent;
import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * The holder of a project row (a BadgeCard, bound by ChoiceItemBinding): a tap posts the row's
 * action; a row without one (a dashboard owner's child) starts or stops its owner, and a long press
 * on it opens the owner's actions sheet. The detail icon, and a long press on a row with an action,
 * post the row's action too.
 */
public final class ItemPresenter extends BaseScreen implements View.OnClickListener,
        app.presenter.ItemPresenter, app.cards.ItemPresenter {
    public ItemPresenter(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        BadgeCard card = (BadgeCard) item;
        dispatch(card.listener != null ? card.listener : new OwnerEvent(card.badge.getUuid()));
    }

    @Override
    public final void onPrimaryClick() {
        onClick(itemView);
    }

    @Override
    public final void onSecondaryClick() {
        onClick(itemView);
    }

    @Override
    public final void onLongPress() {
        BadgeCard card = (BadgeCard) item;
        if (card.listener == null) {
            dispatch(new TimeOwnerEvent(card.badge.getUuid()));
        } else {
            onClick(itemView);
        }
    }
}
