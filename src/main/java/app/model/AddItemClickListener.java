/*
 * A click handler screen that ignores its item and dispatches a fresh HistoryEvent on every click,
 * with nothing checked first.
 */
package app.model;

import android.view.View;

import app.event.HistoryEvent;
import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class AddItemClickListener extends BaseScreen implements View.OnClickListener {
    public AddItemClickListener(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        dispatch(new HistoryEvent());
    }
}
