/*
 * A screen that adds nothing to BaseScreen and only passes its context on.
 */
package items;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

public final class TextModel extends BaseScreen {
    public TextModel(ScreenContext context) {
        super(context);
    }
}
