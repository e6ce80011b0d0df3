/*
 * Takes the purchase list from a j0_2's r field and reads the signature of its first entry, cast
 * to Purchase2.
 */
package app.store;

import androidx.fragment.app.j0_2;

import com.google.android.gms.internal.play_billing.t2_2;

public final class PurchaseHistory {
    public final t2_2 purchases;

    public PurchaseHistory(j0_2 source) {
        this.purchases = (t2_2)source.r;
    }

    public final String getFirstSignature() {
        return ((Purchase2)this.purchases.get(0)).getSignature();
    }
}
