/*
 * A coroutine body that starts a Play Billing purchase for one product. invoke builds a fresh
 * instance through create and runs it at once; invokeSuspend then takes the product's details from
 * the repository's pending map, wraps them in single-product flow parameters and hands them to the
 * repository's billing client with the given activity. The map must already hold details for
 * productId, or nothing is launched.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.Collections;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launches the purchase flow for productId with the product details the repository holds for it.
 * Failures reach the repository's purchases listener through the billing client, not thrown, and
 * Unit is returned either way.
 */
public final class LaunchBillingFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseRepository repository;
    public final String productId;
    public final Activity activity;

    /**
     * The arity 2 passed to super matches Function2: the coroutine scope and the continuation.
     */
    public LaunchBillingFlow(PurchaseRepository $outer, String $licenseName, Activity $activity, Continuation $completion) {
        super(2, $completion);
        this.repository = $outer;
        this.productId = $licenseName;
        this.activity = $activity;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each run gets its own instance carrying the same repository, product id and activity;
        // the value argument is not used.
        return new LaunchBillingFlow(repository, productId, activity, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LaunchBillingFlow) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown here, before the repository is touched.
        ResultKt.throwOnFailure($result);
        PurchaseRepository repository1 = this.repository;
        // Keyed by productId, so an id whose details were never fetched finds nothing.
        ProductDetails params = repository1.getPendingRequests().get(productId);
        Unit unit = Unit.INSTANCE;
        if (params == null) {
            return unit;
        }
        // Only one product goes into the flow, hence the singleton list.
        BillingFlowParams.ProductDetailsParams productDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(params).build();
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                .build();
        BillingClient client1 = repository1.getBillingClient();
        BillingResult result = client1.launchBillingFlow(activity, billingFlowParams);
        // Unit is returned whether or not the flow started.
        return unit;
    }
}
