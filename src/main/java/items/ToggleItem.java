package items;

import android.widget.CompoundButton;

import app.items.CheckButtonItem;
import app.jiffy.helpers.ScreenContext;

import ui.screen.BaseScreen;

/**
 * The holder of a small choice chip (a SmallCheckButtonItem shown by CheckBoxItemBinding): a
 * check change checks or unchecks the chip's item and posts the item.
 */
public final class ToggleItem extends BaseScreen {
    public ToggleItem(ScreenContext context) {
        super(context);
    }

    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        ((CheckButtonItem) item).setChecked(checked);
        dispatch(item);
    }
}
