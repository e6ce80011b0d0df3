/*
 * Looks up views in a fragment's host container and falls back to the fragment's dialog when the
 * container is not available.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class FragmentViewHost extends Analytics {
    public final DialogOwner fragment;
    public final ViewContainer host;

    public FragmentViewHost(DialogOwner fragment, ViewContainer host) {
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public final boolean isAvailable() {
        // Reports available whenever the fragment uses a dialog, even if the host container is not
        // available.
        return this.host.isAvailable() || this.fragment.usesDialog;
    }

    @Override
    public final View findView(int i) {
        ViewContainer host = this.host;
        if (host.isAvailable()) {
            return host.findView(i);
        }
        // Stays null when the container is unavailable and no dialog exists.
        View value = null;
        Dialog dialog = this.fragment.dialog;
        if (dialog != null) {
            value = dialog.findViewById(i);
        }
        return value;
    }
}
