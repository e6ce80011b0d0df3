/*
 * Action pairing an Android View with an NfcBadge, both held in public final fields.
 */
package app.event;

import android.view.View;

import app.model2.NfcBadge;

public final class BadgeViewEvent extends Action {
    public final View view;
    public final NfcBadge badge;

    public BadgeViewEvent(View view, NfcBadge badge) {
        this.view = view;
        this.badge = badge;
    }
}
