/*
 * Holds the suspended state of a SettingsHelper.mergePurchases call. When resumed, it stores the
 * incoming value, sets the top bit of labelState and calls mergePurchases again, passing itself as
 * the continuation.
 */
package app.data.adjustment;

import api.client.SettingsHelper;
import app.model3.PurchaseItem;
import kotlin.coroutines.Continuation;

import java.util.Iterator;

public final class PurchaseDaoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int labelState;

    public PurchaseDao dao;

    public PurchaseItem dayStart;

    public Iterator iterator;

    public Object result;

    public PurchaseDaoContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object value) {
        result = value;
        labelState |= Integer.MIN_VALUE;
        return SettingsHelper.mergePurchases(null, null, null, this);
    }
}
