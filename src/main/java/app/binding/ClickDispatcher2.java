/*
 * Click listener that, for every kind value, treats its target as a PlainViewHolder whose item is
 * a BackupFileItem, and dispatches a new FileInfoItem built from that item's fileInfo.
 */
package app.binding;

import android.view.View;

import app.model.DialogPresenterBase;
import app.model.PlainViewHolder;
import app.model.BackupFileItem;
import app.model.FileInfoItem;

import components.ComponentItem;

public final class ClickDispatcher2 implements View.OnClickListener {

    public final int kind;

    /**
     * Must be assigned before the first click. onClick casts it to PlainViewHolder and casts its
     * item to BackupFileItem.
     */
    public DialogPresenterBase target;

    public ClickDispatcher2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            default: {
                ComponentItem component = (PlainViewHolder) this.target;
                component.dispatch(new FileInfoItem(((BackupFileItem) component.item).fileInfo));
                break;
            }
        }
    }
}
