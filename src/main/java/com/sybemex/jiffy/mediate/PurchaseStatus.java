/*
 * Purchase state enum in which each constant carries fixed active and locked flags; only PURCHASED
 * and PENDING are active, and none is locked.
 */
package com.sybemex.jiffy.mediate;

public enum PurchaseStatus {
    UNKNOWN(false, false),
    PURCHASED(true, false),
    PENDING(true, false),
    CANCELED(false, false),
    REFUNDED(false, false);

    private boolean active;
    private boolean locked;

    PurchaseStatus(boolean active, boolean locked) {
        this.active = active;
        this.locked = locked;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Only IllegalArgumentException is caught, so an unknown name gives UNKNOWN but a null name
     * throws NullPointerException from valueOf.
     */
    public static PurchaseStatus find(String status) {
        PurchaseStatus purchaseStatus;
        try {
            purchaseStatus = PurchaseStatus.valueOf(status);
        } catch (IllegalArgumentException e) {
            purchaseStatus = PurchaseStatus.UNKNOWN;
        }
        return purchaseStatus;
    }

    /**
     * Every exception is caught, so null and unknown names both give UNKNOWN; matching is
     * case-sensitive.
     */
    public static PurchaseStatus fromString(String status) {
        PurchaseStatus purchaseStatus;
        try {
            purchaseStatus = PurchaseStatus.valueOf(status);
        } catch (Exception e) {
            purchaseStatus = PurchaseStatus.UNKNOWN;
        }
        return purchaseStatus;
    }
}
