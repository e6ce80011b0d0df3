/*
 * A BaseScreen subclass with only a constructor and no behaviour of its own.
 */
package app.model;

import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class SimpleItemViewHolder extends BaseScreen {
    public SimpleItemViewHolder(final ScreenContext context) {
        super(context);
    }
}
