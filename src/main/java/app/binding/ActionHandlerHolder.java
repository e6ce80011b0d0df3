package app.binding;

import android.view.View;

/**
 * The click listener that LabelPairBinding sets once on its container and then points at the
 * item's holder; a tap goes to the holder.
 */
public final class ActionHandlerHolder implements View.OnClickListener {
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
