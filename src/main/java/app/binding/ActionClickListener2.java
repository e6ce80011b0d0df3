/*
 * Click listener that turns a view click into one of three ItemActionListener calls, chosen by the
 * target index fixed at construction; handler must be assigned before the first click.
 */
package app.binding;

import android.view.View;

import app.projects.ItemActionListener;

public final class ActionClickListener2 implements View.OnClickListener {
    public ItemActionListener handler;
    public final int mTarget;

    public ActionClickListener2(int mTarget) {
        this.mTarget = mTarget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mTarget) {
            case 0:
                handler.onOpen();
                return;
            case 1:
                handler.toggleExpanded();
                return;
            // Any target other than 0 or 1 opens the editor, so 2, 7 and -1 all call onEdit.
            default:
                handler.onEdit();
                return;
        }
    }
}
