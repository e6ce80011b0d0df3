package rows;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * The holder of a small choice chip (a SmallCheckButtonItem).
 */
public final class ActionRow extends BaseScreen {
    public ActionRow(ScreenContext context) {
        super(context);
    }
}
