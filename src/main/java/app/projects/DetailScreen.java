/*
 * Adds no behaviour: the constructor only forwards the ScreenContext to BaseScreen.
 */
package app.projects;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

public final class DetailScreen extends BaseScreen {
    public DetailScreen(ScreenContext context) {
        super(context);
    }
}
