package app.projects;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * A screen that one holder class serves for several summary rows; type tells which row it is.
 */
public final class TypedScreen extends BaseScreen {
    public final int type;

    public TypedScreen(ScreenContext context, int type) {
        super(context);
        this.type = type;
    }
}
