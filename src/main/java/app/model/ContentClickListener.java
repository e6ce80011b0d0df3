/*
 * A click handler that dispatches the action of its IconHeaderItem, so a header with a null action
 * ignores clicks.
 */
package app.model;

import android.view.View;

import app.event.Action;
import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class ContentClickListener extends BaseScreen implements View.OnClickListener {
    public ContentClickListener(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        // The bound item must be an IconHeaderItem, and any other item type fails the cast.
        final IconHeaderItem iconHeaderItem = (IconHeaderItem) item;
        final Action action = iconHeaderItem.action;
        if (action != null) {
            dispatch(action);
        }
    }
}
