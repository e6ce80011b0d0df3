/*
 * Adds nothing to LayoutRootBinding; its constructor hands on the root view and the byte 0.
 */
package unnamed;

import android.view.View;

/** Binding of card_summary_worktime_distribution_comp. */
public final class CardSummaryBinding extends LayoutRootBinding {
    public CardSummaryBinding(View root) {
        super(root, (byte) 0);
    }
}
