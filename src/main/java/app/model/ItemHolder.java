/*
 * Passes its ScreenContext (registry, layout, parent, owner, bus) unchanged to BaseScreen; adds
 * nothing.
 */
package app.model;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

public final class ItemHolder extends BaseScreen {
    public ItemHolder(ScreenContext context) {
        super(context);
    }
}
