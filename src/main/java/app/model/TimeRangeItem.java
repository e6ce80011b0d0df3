/*
 * A timed item wrapping a PurchaseItem, with a NamedTag action that ItemDeleteClickListener
 * dispatches. Its stable id hashes the purchase's sku.
 */
package app.model;

import app.model3.PurchaseItem;
import app.util.AppUtils;
import ui.item.BaseTimedItem;
import unnamed.NamedTag;

public final class TimeRangeItem extends BaseTimedItem {
    public final PurchaseItem range;

    public TimeRangeItem(PurchaseItem purchaseItem, NamedTag action) {
        super(action);
        this.range = purchaseItem;
    }

    @Override
    public final long getStableId() {
        return AppUtils.hashString(this.range.sku);
    }
}
