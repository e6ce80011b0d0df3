package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.activity.result.j_2;
import androidx.emoji2.text.u_2;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.auth.m_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.t2_2;

import app.store.BillingClient;
import app.store.BillingResult;
import billing.BillingResults;
import billing.BuyIntentCall;
import billing.BuyIntentExtraParamsCall;
import app.store.CallState;
import app.store.PurchaseEntry;
import app.store.ServerResponse;
import trace.ClickableBindings;
import coroutines.Continuation;
import format.DurationFormatter;
import functions.Function2;
import app.work2.AppHelper;
import core.types.Unit;
import params.UpdateParamsBuilder;
import eventloop.CoroutineScope;
import stubs.CastCheck;
import suspending.SuspendLambda;
import util.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Launches the purchase flow for productId from repository.pendingRequests. Failures are reported
 * through client.deliverResult, not thrown, and Unit is returned either way.
 */
public final class LaunchBillingFlow extends SuspendLambda implements Function2 {
    public final PurchaseRepository repository;
    public final String productId;
    public final Activity activity;

    public LaunchBillingFlow(PurchaseRepository $outer, String $licenseName, Activity $activity, Continuation $completion) {
        super(2, $completion);
        this.repository = $outer;
        this.productId = $licenseName;
        this.activity = $activity;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each call builds a fresh instance, so no state carries over between runs. The scope
        // value itself is not kept.
        return new LaunchBillingFlow(repository, productId, activity, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LaunchBillingFlow) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure passed in as the result is rethrown before anything else happens.
        ClickableBindings.throwOnFailure($result);
        PurchaseRepository repository1 = this.repository;
        PurchaseEntry params = (PurchaseEntry) repository1.pendingRequests.get(productId);
        Unit unit = Unit.INSTANCE;
        // With no pending request for this product, nothing is launched and the lambda returns
        // quietly.
        if (params == null) {
            return unit;
        }
        AppHelper productDetailsResponseListener = new AppHelper();
        productDetailsResponseListener.data = params;
        // The offer token comes only from the one-time offer details. A product without them
        // leaves owner null, and the check below then throws.
        if (params.getOneTimeOfferDetails() != null) {
            Objects.requireNonNull(params.getOneTimeOfferDetails());
            productDetailsResponseListener.owner = params.getOneTimeOfferDetails().offerToken;
        }
        if ((PurchaseEntry) productDetailsResponseListener.data == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }

        if ((String) productDetailsResponseListener.owner == null) {
            throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
        }
        // The list holds a single entry, so the type and package checks below compare that entry
        // only with itself.
        List productDetailsParamsList = Preconditions.listOf(new ServerResponse(productDetailsResponseListener));
        UpdateParamsBuilder paramsBuilder = new UpdateParamsBuilder();
        // Zero proration and replacement modes mean no replacement is asked for.
        // skipOldPurchaseCheck lets the check at the end pass without old purchase data.
        paramsBuilder.prorationMode = 0;
        paramsBuilder.replacementMode = 0;
        paramsBuilder.skipOldPurchaseCheck = true;
        List productDetailsParamsList_ = new ArrayList<>(productDetailsParamsList);
        boolean hasProducts = !productDetailsParamsList_.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        ServerResponse firstParams = (ServerResponse) productDetailsParamsList_.get(0);
        for (int index = 0; index < productDetailsParamsList_.size(); index++) {
            ServerResponse productDetailsParams = (ServerResponse) productDetailsParamsList_.get(index);
            if (productDetailsParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (index != 0) {

                PurchaseEntry details = productDetailsParams.details;
                // Every later entry must share the first entry's product type, unless it is a
                // "play_pass_subs" product.
                if (!details.productType.equals(firstParams.details.productType)
                        && !details.productType.equals("play_pass_subs")) {
                    throw new IllegalArgumentException(
                            "All products should have same ProductType.");
                }
            }

        }
        // All products must come from the same package, unless one of them is a Play Pass subscription.
        String firstPackageName = firstParams.details.json.optString("packageName");
        for (ServerResponse productDetailsParams_ : (List<ServerResponse>) productDetailsParamsList_) {
            if (!firstParams.details.productType
                    .equals("play_pass_subs")
                    && !productDetailsParams_.details.productType.equals("play_pass_subs")) {
                final String packageName = productDetailsParams_.details
                        .json.optString("packageName");
                if (!firstPackageName.equals(packageName)) {
                    throw new IllegalArgumentException(
                            "All products must have the same package name.");
                }
            }
        }

        CallState flowParams = new CallState();
        // True only when the first product's JSON has a non-empty packageName. Even a package name
        // alone then requires extraParamsSupported below.
        flowParams.hasPackageName = hasProducts
                && !((ServerResponse) productDetailsParamsList_.get(0))
                .details.json.optString("packageName").isEmpty();
        flowParams.accountId = null;
        flowParams.profileId = null;

        String oldSkuPurchaseToken = (String) (Object) paramsBuilder.oldPurchaseToken;
        boolean hasOldPurchase =
                !TextUtils.isEmpty(oldSkuPurchaseToken)
                        || !TextUtils.isEmpty(null);

        String originalTransactionId = (String) (Object) paramsBuilder.originalExternalTransactionId;
        boolean hasOriginalTransaction = !TextUtils.isEmpty(originalTransactionId);

        // Old purchase data and an original external transaction id are mutually exclusive.
        if (hasOldPurchase && hasOriginalTransaction) {
            throw new IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external"
                            + " transaction id, not both.");
        }
        // At least one of them is required unless skipOldPurchaseCheck is set.
        if (!paramsBuilder.skipOldPurchaseCheck && !hasOldPurchase && !hasOriginalTransaction) {
            throw new IllegalArgumentException(
                    "Old SKU purchase information(token/id) or original external transaction id"
                            + " must be provided.");
        }

        j_2 updateParams = new j_2();
        updateParams.s = oldSkuPurchaseToken;
        updateParams.q = paramsBuilder.prorationMode;
        updateParams.r = paramsBuilder.replacementMode;
        updateParams.t = originalTransactionId;
        flowParams.updateParams = updateParams;
        flowParams.skuDetailsList = new ArrayList<>();
        flowParams.offerPersonalized = false;
        flowParams.productDetailsParamsList = t2_2.t(productDetailsParamsList_);

        BillingClient client1 = this.repository.billingClient;

        BillingResult result;

        // Every failure reports its result to the client and leaves the block early.
        launch:
        {
            // A client that is not ready fails with SERVICE_DISCONNECTED before any parameter is
            // read.
            if (!client1.isReady()) {
                m_2 logger = client1.logger;
                result = BillingResults.SERVICE_DISCONNECTED;
                logger.o(DurationFormatter.createLogEvent(2, 2, result));
                client1.deliverResult(result);
            } else {
                ArrayList skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll((ArrayList) flowParams.skuDetailsList);
                t2_2 detailsParamsList = (t2_2) flowParams.productDetailsParamsList;
                Iterator skuIterator = skuDetailsList.iterator();
                CastCheck.verify(skuIterator.hasNext() ? skuIterator.next() : null);
                Iterator detailsIterator = detailsParamsList.iterator();
                // The flow launches with the first entry's id and type. Later entries are sent as
                // additional SKUs.
                ServerResponse launchParams = (ServerResponse) (detailsIterator.hasNext() ? detailsIterator.next() : null);
                PurchaseEntry productDetails = launchParams.details;
                String skuId = productDetails.productId;
                String productType = productDetails.productType;
                // A "subs" product needs subscriptionsSupported.
                if (productType.equals("subs") && !client1.subscriptionsSupported) {
                    int logLevel = r_2.a;
                    m_2 logger = client1.logger;
                    result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                    logger.o(DurationFormatter.createLogEvent(9, 2, result));
                    client1.deliverResult(result);
                } else {
                    j_2 update;
                    // Setting any extra parameter needs extraParamsSupported. The capability
                    // checks run in this order, and the first one not met decides the result.
                    if (((String) flowParams.accountId != null || (String) flowParams.profileId != null
                            || (String) (update = (j_2) flowParams.updateParams).t != null || update.q != 0 || update.r != 0
                            || flowParams.hasPackageName || flowParams.offerPersonalized) && !client1.extraParamsSupported) {
                        int logLevel = r_2.a;
                        m_2 logger = client1.logger;
                        result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                        logger.o(DurationFormatter.createLogEvent(18, 2, result));
                        client1.deliverResult(result);
                    } else if (skuDetailsList.size() > 1 && !client1.multiItemSupported) {
                        int logLevel = r_2.a;
                        m_2 logger = client1.logger;
                        result = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                        logger.o(DurationFormatter.createLogEvent(19, 2, result));
                        client1.deliverResult(result);
                    } else if (!detailsParamsList.isEmpty() && !client1.productDetailsSupported) {
                        int logLevel = r_2.a;
                        m_2 logger = client1.logger;
                        result = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                        logger.o(DurationFormatter.createLogEvent(20, 2, result));
                        client1.deliverResult(result);
                    } else {
                        boolean extraParamsSupported = client1.extraParamsSupported;
                        Handler handler = client1.handler;
                        Activity activity1 = activity;
                        Future future;
                        // With extra params, the request carries a Bundle. Without them, the
                        // simpler BuyIntentCall sends only the id and type.
                        if (extraParamsSupported) {
                            boolean pendingPurchases = client1.pendingPurchasesEnabled;
                            boolean alternativeBilling = client1.alternativeBillingEnabled;
                            Bundle builder = new Bundle();
                            builder.putString("playBillingLibraryVersion", client1.libraryVersion);
                            Object updateInfo = flowParams.updateParams;
                            // replacementMode wins over prorationMode, and both go under the
                            // "prorationMode" key. Zero counts as unset, so r=0 and q=3 sends 3.
                            if (((j_2) updateInfo).r != 0) {
                                builder.putInt("prorationMode", ((j_2) updateInfo).r);
                            } else if (((j_2) updateInfo).q != 0) {
                                builder.putInt("prorationMode", ((j_2) updateInfo).q);
                            }

                            if (!TextUtils.isEmpty((String) flowParams.accountId)) {
                                builder.putString("accountId", (String) flowParams.accountId);
                            }

                            if (!TextUtils.isEmpty((String) flowParams.profileId)) {
                                builder.putString("obfuscatedProfileId", (String) flowParams.profileId);
                            }

                            if (flowParams.offerPersonalized) {
                                builder.putBoolean("isOfferPersonalizedByDeveloper", true);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                builder.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                            }

                            if (!TextUtils.isEmpty((String) ((j_2) flowParams.updateParams).s)) {
                                builder.putString("oldSkuPurchaseToken",
                                        (String) ((j_2) flowParams.updateParams).s);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                builder.putString("oldSkuPurchaseId", null);
                            }

                            if (!TextUtils.isEmpty((String) ((j_2) flowParams.updateParams).t)) {
                                builder.putString("originalExternalTransactionId",
                                        (String) ((j_2) flowParams.updateParams).t);
                            }

                            if (!TextUtils.isEmpty(null)) {
                                builder.putString("paymentsPurchaseParams", null);
                            }

                            if (pendingPurchases) {
                                builder.putBoolean("enablePendingPurchases", true);
                            }

                            if (alternativeBilling) {
                                builder.putBoolean("enableAlternativeBilling", true);
                            }

                            if (!skuDetailsList.isEmpty()) {
                                ArrayList<String> tokenList = new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                new ArrayList<>();
                                Iterator skuIterator2 = skuDetailsList.iterator();
                                if (skuIterator2.hasNext()) {
                                    CastCheck.verify(skuIterator2.next());
                                    throw null;
                                }

                                if (!tokenList.isEmpty()) {
                                    builder.putStringArrayList("skuDetailsTokens", tokenList);
                                }

                                if (skuDetailsList.size() > 1) {
                                    ArrayList<String> additionalSkusList = new ArrayList<>(skuDetailsList.size() - 1);
                                    ArrayList<String> additionalSkuTypesList = new ArrayList<>(skuDetailsList.size() - 1);
                                    if (1 < skuDetailsList.size()) {
                                        CastCheck.verify(skuDetailsList.get(1));
                                        throw null;
                                    }

                                    builder.putStringArrayList("additionalSkus", additionalSkusList);
                                    builder.putStringArrayList("additionalSkuTypes", additionalSkuTypesList);
                                }
                            } else {
                                // The first entry is the main SKU, so only the rest count as
                                // additional. With three entries, additionalSkus gets entries 1
                                // and 2; with one entry, it stays empty.
                                ArrayList<String> additionalSkusList = new ArrayList<>(detailsParamsList.size() - 1);
                                ArrayList<String> additionalSkuTypesList = new ArrayList<>(detailsParamsList.size() - 1);
                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                ArrayList<String> offerTokens = new ArrayList<>();
                                ArrayList<String> serializedDocIds = new ArrayList<>();

                                for (int index = 0; index < detailsParamsList.size(); index++) {
                                    ServerResponse entryParams = (ServerResponse) detailsParamsList.get(index);
                                    PurchaseEntry entryDetails = entryParams.details;
                                    if (!entryDetails.skuDetailsToken.isEmpty()) {
                                        skuDetailsTokens.add(entryDetails.skuDetailsToken);
                                    }

                                    // One offer token is added per entry, the first included, in
                                    // list order. Empty detail tokens and doc ids are skipped, so
                                    // those lists can be shorter.
                                    offerTokens.add(entryParams.offerToken);
                                    String serializedDocId = entryDetails.serializedDocId;
                                    if (!TextUtils.isEmpty(serializedDocId)) {
                                        serializedDocIds.add(serializedDocId);
                                    }

                                    if (index > 0) {
                                        additionalSkusList.add(((ServerResponse) detailsParamsList.get(index)).details.productId);
                                        additionalSkuTypesList.add(((ServerResponse) detailsParamsList.get(index)).details.productType);
                                    }
                                }

                                // This key is always set on this path, so the offerTokenSupported
                                // check below applies to it.
                                builder.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                if (!skuDetailsTokens.isEmpty()) {
                                    builder.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                }

                                if (!serializedDocIds.isEmpty()) {
                                    builder.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                }

                                if (!additionalSkusList.isEmpty()) {
                                    builder.putStringArrayList("additionalSkus", additionalSkusList);
                                    builder.putStringArrayList("additionalSkuTypes", additionalSkuTypesList);
                                }
                            }

                            // Fails before any request is sent.
                            if (builder.containsKey("SKU_OFFER_ID_TOKEN_LIST")
                                    && !client1.offerTokenSupported) {
                                m_2 logger = client1.logger;
                                result = BillingResults.OFFER_TOKEN_NOT_SUPPORTED;
                                logger.o(DurationFormatter.createLogEvent(21, 2, result));
                                client1.deliverResult(result);
                                break launch;
                            }

                            PurchaseEntry firstDetails = launchParams.details;
                            int packageNameSet;
                            if (!TextUtils.isEmpty(firstDetails.json.optString("packageName"))) {
                                builder.putString(
                                        "skuPackageName", firstDetails.json.optString("packageName"));
                                // Records that skuPackageName was sent. It affects the API version
                                // chosen below.
                                packageNameSet = 1;
                            } else {
                                packageNameSet = 0;
                            }

                            if (!TextUtils.isEmpty(null)) {
                                builder.putString("accountName", null);
                            }

                            Intent intent = activity1.getIntent();
                            // The proxy package comes from the launching activity's intent, and a
                            // missing intent just skips it.
                            if (intent == null) {
                                int logLevel = r_2.a;
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                builder.putString("proxyPackage", proxyPackage);
                                try {
                                    builder.putString("proxyPackageVersion",
                                            client1.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                } catch (PackageManager.NameNotFoundException notFound) {
                                    // An unknown proxy package is noted in the bundle instead of
                                    // stopping the launch.
                                    builder.putString("proxyPackageVersion", "package not found");
                                }
                            }

                            // Falls through 17, 15, 9, 6. For example, productDetailsSupported
                            // false, packageNameSupported true and a package name present gives
                            // 15.
                            int apiVersion = client1.productDetailsSupported && !detailsParamsList.isEmpty() ? 17
                                    : client1.packageNameSupported && packageNameSet != 0 ? 15
                                    : client1.pendingPurchasesEnabled ? 9 : 6;
                            // The same 5000 ms limit is passed here and applied again to
                            // future.get below.
                            future = client1.submit(new BuyIntentExtraParamsCall(client1, apiVersion, skuId, productType, flowParams, builder),
                                    5000L, null, handler);
                        } else {
                            future = client1.submit(new BuyIntentCall(client1, skuId, productType, 2), 5000L, null, handler);
                        }

                        try {
                            // Blocks this coroutine's thread for up to five seconds.
                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int responseCode = r_2.a(buyIntentBundle, "BillingClient");
                            String debugMessage = r_2.c(buyIntentBundle, "BillingClient");
                            // A non-zero code is delivered with its debug message, and no activity
                            // is started.
                            if (responseCode != 0) {
                                u_2 resultBuilder = BillingResult.newBuilder();
                                resultBuilder.q = responseCode;
                                resultBuilder.r = debugMessage;
                                result = resultBuilder.d();
                                client1.logger.o(DurationFormatter.createLogEvent(3, 2, result));
                                client1.deliverResult(result);
                                break launch;
                            }
                            // The PendingIntent from "BUY_INTENT" is handed to
                            // ProxyBillingActivity, which the current activity starts.
                            Intent proxyActivity = new Intent(activity1, ProxyBillingActivity.class);
                            proxyActivity.putExtra("BUY_INTENT",
                                    (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                            activity1.startActivity(proxyActivity);
                        } catch (TimeoutException | CancellationException timeout) {
                            int logLevel = r_2.a;
                            m_2 logger = client1.logger;
                            result = BillingResults.SERVICE_TIMEOUT;
                            logger.o(DurationFormatter.createLogEvent(4, 2, result));
                            client1.deliverResult(result);
                            break launch;
                        } catch (Exception error) {
                            int logLevel = r_2.a;
                            m_2 logger = client1.logger;
                            result = BillingResults.SERVICE_DISCONNECTED;
                            logger.o(DurationFormatter.createLogEvent(5, 2, result));
                            client1.deliverResult(result);
                            break launch;
                        }
                        // OK is reached only after startActivity returns. Unlike the failures, it
                        // is not delivered to the client here.
                        result = BillingResults.OK;
                    }
                }
            }
        }

        // Every path through the block assigns result, and Unit is returned whether or not the
        // flow started.
        Preconditions.checkNotNullExpressionValue(result, "client.launchBillingFlow\u2026ivity, billingFlowParams)");
        return unit;
    }
}
