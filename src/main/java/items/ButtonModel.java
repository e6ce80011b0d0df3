package items;

import android.view.View;

import app.animation.ActionButton;
import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * The holder of a card button (an ActionButton): a tap posts its action, if it has one.
 */
public final class ButtonModel extends BaseScreen implements View.OnClickListener {
    public ButtonModel(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        dispatch(((ActionButton) item).action);
    }
}
