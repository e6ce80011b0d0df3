/*
 * Adapts the purchase merge to the Function1 shape that Room's withTransaction expects. invoke
 * receives the transaction's continuation and passes it, with the stored DAO, purchases and SKUs,
 * to SettingsHelper.mergePurchases.
 */
package app.data.adjustment;

import api.client.SettingsHelper;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;

public final class PurchaseTransactionBlock implements Function1<Object, Object> {

    public final PurchaseDao dao;

    public final List purchases;

    public final Collection skus;

    public PurchaseTransactionBlock(PurchaseDao dao, List purchases, Collection skus) {
        this.dao = dao;
        this.purchases = purchases;
        this.skus = skus;
    }

    @Override
    public Object invoke(Object p1) {
        // The cast relies on withTransaction passing a Continuation as the argument.
        return SettingsHelper.mergePurchases(dao, purchases, skus, (Continuation) p1);
    }
}
