/*
 * A click handler that dispatches the action of the bound TimeOwnerItem and skips clicks when that
 * action is null. Any other item type fails the cast.
 */
package app.model;

import android.view.View;

import app.event.Action;
import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class ItemClickListener extends BaseScreen implements View.OnClickListener {
    public ItemClickListener(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        final TimeOwnerItem timeOwnerItem = (TimeOwnerItem) item;
        final Action action = timeOwnerItem.action;
        if (action != null) {
            dispatch(action);
        }
    }
}
