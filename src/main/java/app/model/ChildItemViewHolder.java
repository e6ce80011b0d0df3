/*
 * A plain screen that marks its row as Selectable and adds no behaviour.
 */
package app.model;

import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

public final class ChildItemViewHolder extends BaseScreen implements Selectable {
    public ChildItemViewHolder(ScreenContext context) {
        super(context);
    }
}
