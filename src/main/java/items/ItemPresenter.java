package items;

import android.view.View;

import app.animation.BadgeCard;
import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * The holder of a project row (a BadgeCard): a tap posts the row's action, if it has one.
 */
public final class ItemPresenter extends BaseScreen implements View.OnClickListener {
    public ItemPresenter(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        dispatch(((BadgeCard) item).listener);
    }
}
