/*
 * Click listener that forwards each click to an item presenter, picking the presenter call by a
 * fixed action code.
 */
package app.binding;

import android.view.View;

import app.presenter.ItemPresenter;

public final class ClickDispatcher implements View.OnClickListener {

    public ItemPresenter handler;
    public final int action;

    public ClickDispatcher(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View source) {
        // Action 0 calls onPrimaryClick and every other value calls onSecondaryClick; handler must
        // be assigned before the first click.
        switch (action) {
            case 0: {
                handler.onPrimaryClick();
                break;
            }
            default: {
                handler.onSecondaryClick();
                break;
            }
        }
    }
}
