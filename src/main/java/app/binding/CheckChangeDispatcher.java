/*
 * Forwards checked-state changes to value: type 0 casts it to RowItem and any other type to
 * ToggleItem, so value must hold the matching kind before the first event, or the cast throws.
 */
package app.binding;

import android.widget.CompoundButton;

import app.items.RowItem;
import items.ToggleItem;
import ui.screen.BaseScreen;

public final class CheckChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public BaseScreen value;
    public final int type;

    public CheckChangeDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                ((RowItem) this.value).onCheckedChanged(compoundButton, z);
                return;
            default:
                ((ToggleItem) this.value).onCheckedChanged(compoundButton, z);
                return;
        }
    }
}
