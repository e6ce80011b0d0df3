package app.projects;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * The screen of a card with a child list (ChildListBinding2's variable 50): the card's click
 * handler (ClickHandler kind 10) posts the card's item through it.
 */
public final class ClickableScreen extends BaseScreen {
    public ClickableScreen(ScreenContext context) {
        super(context);
    }
}
