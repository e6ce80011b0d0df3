package app.data.adjustment;

import api.client.SettingsHelper;
import od.e_2;

import java.util.Collection;
import java.util.List;

public final class PurchaseTransactionBlock implements ud.c_2 {

    public final PurchaseDao dao;

    public final List purchases;

    public final Collection skus;

    public PurchaseTransactionBlock(PurchaseDao dao, List purchases, Collection skus) {
        this.dao = dao;
        this.purchases = purchases;
        this.skus = skus;
    }

    @Override
    public Object n(Object p1) {
        // p1 is the continuation; dao, purchases and skus captured at construction pass through
        // unchanged.
        return SettingsHelper.mergePurchases(dao, purchases, skus, (e_2) p1);
    }
}
