/*
 * Click handler whose action is fixed by the mode given at construction: mode 0 requires the
 * host's target to be non-null, and any other mode only touches the host. host must be assigned
 * before the first click.
 */
package app.binding;

import android.view.View;

import checks.Preconditions;
import app.screens.ScreenHost;

public final class ClickListener implements View.OnClickListener {
    public final int mode;

    public ScreenHost host;

    public ClickListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
            Preconditions.checkNotNull(host.target);
            break;
            default:
            host.getClass();
            break;
        }
        return;
    }
}
