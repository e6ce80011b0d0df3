/*
 * Wraps a PurchaseEntity with a local flag by copying every field PurchaseEntity declares into a
 * fresh instance; state held by DataObject is not copied and comes from super().
 */
package com.sybemex.jiffy.billing;

public class PurchaseEntitySync extends PurchaseEntity {

    /**
     * Package-private, with no getter here; it is set only through the two-argument constructor or
     * setLocal.
     */
    boolean local;

    public PurchaseEntitySync() {
        super();
    }

    public PurchaseEntitySync(PurchaseEntity purchaseEntity) {
        super();
        this.sku = purchaseEntity.sku;
        this.itemId = purchaseEntity.itemId;
        this.status = purchaseEntity.status;
        this.orderId = purchaseEntity.orderId;
        this.purchaseToken = purchaseEntity.purchaseToken;
        this.type = purchaseEntity.type;
        this.price = purchaseEntity.price;
        this.title = purchaseEntity.title;
        this.description = purchaseEntity.description;
        this.priceMicros = purchaseEntity.priceMicros;
        this.currency = purchaseEntity.currency;
        this.purchaseTime = purchaseEntity.purchaseTime;
    }
    public PurchaseEntitySync(PurchaseEntity purchaseEntity, boolean local) {
        this(purchaseEntity);
        this.local = local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
