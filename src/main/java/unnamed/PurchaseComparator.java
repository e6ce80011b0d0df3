package unnamed;

import java.util.Comparator;

import app.model3.PurchaseItem;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders purchases by product id (sku), a missing one first; the kind byte only tells the uses
 * apart (11 with, 12 without an active extended history purchase).
 */
public final class PurchaseComparator implements Comparator {
    public final byte kind;

    public PurchaseComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((PurchaseItem) first).sku, ((PurchaseItem) second).sku);
    }
}
