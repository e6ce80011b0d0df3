/*
 * A plain screen that implements DialogPresenterBase and adds no code.
 */
package app.model;

import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class PlainViewHolder extends BaseScreen implements DialogPresenterBase {
    public PlainViewHolder(ScreenContext context) {
        super(context);
    }
}
