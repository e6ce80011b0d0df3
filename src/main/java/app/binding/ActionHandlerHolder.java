package app.binding;

import android.view.View;

/**
 * The click listener that a binding (LabelPairBinding; ClickableIconBinding as ClickListenerHolder)
 * sets once on its view and then points at the current target; a tap goes to the target.
 */
public class ActionHandlerHolder implements View.OnClickListener {
    public final int kind;
    public View.OnClickListener target;

    public ActionHandlerHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        target.onClick(view);
    }
}
