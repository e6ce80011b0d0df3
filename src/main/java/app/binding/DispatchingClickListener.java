/*
 * Forwards every click to the ClickAction in delegate; value picks a switch branch, but both
 * branches make the same call, so delegate must be set before the first click.
 */
package app.binding;

import android.view.View;

import items.ClickAction;

public final class DispatchingClickListener implements View.OnClickListener {

    public ClickAction delegate;
    public final int value;

    public DispatchingClickListener(int value) {
        this.value = value;
    }

    @Override public final void onClick(View view) {
        switch (this.value) {
            case 0: {
                this.delegate.onClick(view);
                return;
            }
            default: {
                this.delegate.onClick(view);
                return;
            }
        }
    }
}
