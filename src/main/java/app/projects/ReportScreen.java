/*
 * A final BaseScreen subclass whose sole constructor hands the ScreenContext upward.
 */
package app.projects;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

public final class ReportScreen extends BaseScreen {
    public ReportScreen(ScreenContext context) {
        super(context);
    }
}
