package app.model;

import android.view.View;

import app.jiffy.helpers.ScreenContext;
import ui.item.BaseTimedItem;
import ui.screen.BaseScreen;

/**
 * The holder of a tappable icon row (RowKey, PairItem): its binding hands the tap here, and the
 * row's action is posted; a null action posts nothing.
 */
public final class TimedItemClickListener extends BaseScreen implements View.OnClickListener {
    public TimedItemClickListener(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        dispatch(((BaseTimedItem) item).action);
    }
}
