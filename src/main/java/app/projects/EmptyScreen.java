/*
 * Holds no state or overrides; all it has comes from BaseScreen and its ScreenContext.
 */
package app.projects;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

public final class EmptyScreen extends BaseScreen {
    public EmptyScreen(ScreenContext context) {
        super(context);
    }
}
