package unnamed;

import app.jiffy.helpers.ScreenContext;
import ui.screen.BaseScreen;

/**
 * Common base of the delegates: a list screen that binds its item, bus and itself like BaseScreen.
 */
public abstract class DelegateBase extends BaseScreen {
    public DelegateBase(ScreenContext host) {
        super(host);
    }
}
