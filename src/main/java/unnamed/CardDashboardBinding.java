package unnamed;

import android.view.View;

/** Binding of card_dashboard_fragment. */
public final class CardDashboardBinding extends LayoutRootBinding {
    public CardDashboardBinding(View root) {
        super(root, (byte) 0);
    }
}
