/*
 * A BaseScreen with no members of its own, built from a ScreenContext.
 */
package app.projects;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

public final class ChartScreen extends BaseScreen {
    public ChartScreen(ScreenContext context) {
        super(context);
    }
}
