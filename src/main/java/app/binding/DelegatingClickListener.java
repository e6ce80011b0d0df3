/*
 * Click listener that forwards every click, with its view, to one delegate listener. Each branch
 * of the switch on the fixed target index makes the same call, so the index has no effect on
 * behavior.
 */
package app.binding;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    /**
     * Must be set before the first click, because every branch calls it without a null check.
     */
    public View.OnClickListener delegate;
    public final int mTarget;

    public DelegatingClickListener(int mTarget) {
        this.mTarget = mTarget;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mTarget) {
            case 0:
                delegate.onClick(view);
                return;
            case 1:
                delegate.onClick(view);
                return;
            case 2:
                delegate.onClick(view);
                return;
            case 3:
                delegate.onClick(view);
                return;
            case 4:
                delegate.onClick(view);
                return;
            case 5:
                delegate.onClick(view);
                return;
            case 6:
                delegate.onClick(view);
                return;
            default:
                delegate.onClick(view);
                return;
        }
    }
}
