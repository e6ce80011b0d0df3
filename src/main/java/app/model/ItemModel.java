package app.model;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * The screen of a recycler list card (RecyclerListBinding2's variable 50); the card binds none of
 * its members.
 */
public final class ItemModel extends BaseScreen {
    public ItemModel(ScreenContext context) {
        super(context);
    }
}
