package unnamed;

import android.widget.CompoundButton;

import app.items.RowItem;

/**
 * Hands the changes of a chip's check box to the chip holder it is bound with.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public RowItem holder;

    public CheckedChangeListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        holder.onCheckedChanged(button, checked);
    }
}
