package items;

import android.view.View;

import app.animation.BadgeRecord;
import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * The holder of a two-line title (a BadgeRecord): a tap posts its callback, if it has one.
 */
public final class ClickAction extends BaseScreen implements View.OnClickListener {
    public ClickAction(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        dispatch(((BadgeRecord) item).callback);
    }
}
