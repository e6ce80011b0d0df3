/*
 * Only passes the registry, layout, parent, owner and bus on to BaseScreen.
 */
package app.projects;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

public final class SummaryScreen extends BaseScreen {
    public SummaryScreen(ScreenContext context) {
        super(context);
    }
}
