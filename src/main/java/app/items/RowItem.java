package app.items;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * The holder of a choice chip (a CheckButtonItem); its check box holds the checked state.
 */
public final class RowItem extends BaseScreen {
    public RowItem(ScreenContext context) {
        super(context);
    }
}
