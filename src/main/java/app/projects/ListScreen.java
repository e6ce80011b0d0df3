/*
 * Forwards its ScreenContext to BaseScreen and defines nothing else.
 */
package app.projects;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

public final class ListScreen extends BaseScreen {
    public ListScreen(ScreenContext context) {
        super(context);
    }
}
