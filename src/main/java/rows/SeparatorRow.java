package rows;

import android.view.View;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * The holder of an onboarding button (an ActionButtonItem): a tap posts the item's action, the
 * SelectionEvent that its screen compares with each button's own.
 */
public final class SeparatorRow extends BaseScreen implements View.OnClickListener {
    public SeparatorRow(ScreenContext context) {
        super(context);
    }

    @Override
    public final void onClick(View view) {
        dispatch(((app.items.ActionButtonItem) item).action);
    }
}
