package com.sybemex.jiffy.billing;

/**
 * Kind of a store item: managed and unmanaged items are bought once ("inapp"), subscriptions renew
 * ("subs").
 */
public enum ItemType {
    MANAGED,
    UNMANAGED,
    SUBSCRIPTION
}
