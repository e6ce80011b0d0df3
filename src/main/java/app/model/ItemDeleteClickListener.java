/*
 * A click handler that dispatches the action of the bound TimeRangeItem with no null check.
 */
package app.model;

import android.view.View;

import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class ItemDeleteClickListener extends BaseScreen implements View.OnClickListener {
    public ItemDeleteClickListener(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        dispatch(((TimeRangeItem) item).action);
    }
}
