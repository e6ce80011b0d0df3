/*
 * Adds no members; the root view goes straight to the DashboardBinding constructor.
 */
package unnamed;

import android.view.View;

/** Binding of card_dashboard_fragment. */
public final class CardDashboardBinding extends DashboardBinding {
    public CardDashboardBinding(View root) {
        super(root);
    }
}
