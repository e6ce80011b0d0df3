package app.items;

import android.widget.CompoundButton;

import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * The holder of a choice chip (a CheckButtonItem); its check box holds the checked state.
 */
public final class RowItem extends BaseScreen {
    public RowItem(ScreenContext context) {
        super(context);
    }

    /**
     * A tap on the check box checks or unchecks the chip's item and posts the item, so a page that
     * listens for its chips (the customer page) refreshes its answers.
     */
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        ((CheckButtonItem) item).setChecked(checked);
        dispatch(item);
    }
}
