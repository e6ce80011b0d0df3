package app.binding;

import android.view.View;

/**
 * The click listener that a binding sets once on its view and then points at the current target;
 * a tap goes to the target.
 */
public final class ClickListenerHolder implements View.OnClickListener {
    public final int kind;
    public View.OnClickListener target;

    public ClickListenerHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        target.onClick(view);
    }
}
