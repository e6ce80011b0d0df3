/*
 * An immutable pair of a billing result and a purchase list with value equality, used to pass a
 * purchases query's outcome through a continuation.
 */
package app.billing;

import java.util.List;

import app.store.BillingResult;
import checks.Preconditions;

public final class PurchaseHistoryResult {
    public final BillingResult billingResult;
    public final List items;

    public PurchaseHistoryResult(BillingResult billingResult, List items) {
        // Both arguments are checked before being stored, so neither field is null when hashCode
        // reads it.
        Preconditions.checkParameter(billingResult, "billingResult");
        Preconditions.checkParameter(items, "items");
        this.billingResult = billingResult;
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof PurchaseHistoryResult)) {
                return false;
            } else {
                PurchaseHistoryResult that = (PurchaseHistoryResult) other;
                if (!Preconditions.areEqual(this.billingResult, that.billingResult)) {
                    return false;
                } else {
                    // Two results are equal only when both fields match, billing result first,
                    // then the list.
                    return Preconditions.areEqual(this.items, that.items);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes as 31 times the first plus the second; hashes 2 and 5 give 67.
        return 31 * this.billingResult.hashCode() + this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "PurchaseHistoryResult(billingResult=" + this.billingResult + ", items=" + this.items + ")";
    }
}
