/*
 * A BaseScreen subclass that adds nothing to its base behaviour.
 */
package app.model;

import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class PlainHolder extends BaseScreen {
    public PlainHolder(ScreenContext context) {
        super(context);
    }
}
