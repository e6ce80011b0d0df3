/*
 * A click handler that reports the bound item's string form through Checks.fail. The throw that
 * follows means onClick never returns normally.
 */
package app.model;

import android.view.View;

import app.jiffy.helpers.ScreenContext;
import unnamed.Checks;
import ui.screen.BaseScreen;

public final class UnsupportedClickListener extends BaseScreen implements View.OnClickListener {
    public UnsupportedClickListener(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        Checks.fail(String.valueOf(item));
        throw null;
    }
}
