/*
 * A BaseScreen subclass that only forwards its context.
 */
package app.model;

import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class SimpleViewHolder extends BaseScreen {
    public SimpleViewHolder(ScreenContext context) {
        super(context);
    }
}
