/*
 * A click handler that dispatches the action of the bound TitledActionItem when that action is
 * non-null. The item's enabled flag is not checked here.
 */
package app.model;

import android.view.View;

import app.jiffy.helpers.ScreenContext;
import app.event.Action;
import ui.screen.BaseScreen;

public final class ItemSelectClickListener extends BaseScreen implements View.OnClickListener {
    public ItemSelectClickListener(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        final Action action = ((TitledActionItem) item).action;
        if (action != null) {
            dispatch(action);
        }
    }
}
