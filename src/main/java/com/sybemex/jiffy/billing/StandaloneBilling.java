/*
 * Runs one Google Play in-app purchase as its own Activity. The item arrives as a BillingItem
 * extra. onStart binds the Play billing service, startPurchase fetches and launches a buy intent,
 * and onActivityResult turns the returned JSON into a saved PurchaseEntryGooglePlay, then reports
 * it, syncs it and finishes. startPurchase needs billingService to be set first, and
 * purchaseStarted survives recreation so that binding is not repeated after launch.
 */
package com.sybemex.jiffy.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v7.app.r;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.backend.purchases.model.JiffyPurchase;
import com.sybemex.jiffy.backend.purchases.model.JiffyPurchases;
import com.sybemex.jiffy.billing.items.PurchaseEntryGooglePlay;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.mediate.PurchaseStatus;
import com.sybemex.jiffy.prefs.AppSettings;
import com.sybemex.jiffy.synchronization.LastStatusStore;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StandaloneBilling extends Activity {

    /**
     * Tags the buy flow so that onActivityResult can tell its result apart from others.
     */
    private static int requestCode = 1112099916;
    IInAppBillingService billingService;
    ServiceConnection connection = new BillingServiceConnection(this);
    Handler handler = new Handler();
    BillingItem billingItem = null;
    /**
     * Set once the buy intent is launched; it stops onStart from binding a second time.
     */
    private boolean purchaseStarted;

    /**
     * Maps MANAGED and UNMANAGED to the "inapp" product type and SUBSCRIPTION to "subs"; any other
     * constant yields null.
     */
    private static String toProductType(ItemType itemType) {
        final String inApp;
        switch (itemType) {
            case MANAGED:
            case UNMANAGED:
                inApp = "inapp";
                break;
            case SUBSCRIPTION:
                inApp = "subs";
                break;
            default:
                inApp = null;
                break;
        }

        return inApp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start reads the launching intent; on recreation the saved item and flag are
        // used instead.
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        } else {
            billingItem = savedInstanceState.getParcelable("billingItem");
            purchaseStarted = savedInstanceState.getBoolean("hasStartedPurchase");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStop drops the binding when the purchase screen covers this activity, so
        // purchaseStarted keeps the returning activity from binding again.
        if (billingService == null && !purchaseStarted) {
            try {
                Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                billingIntent.setPackage("com.android.vending");
                bindService(billingIntent, connection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Log.e("Billing", "failed", e);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            billingItem = intent.getParcelableExtra("billingItem");
        } else {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("billingItem", billingItem);
        outState.putBoolean("hasStartedPurchase", purchaseStarted);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Release the billing service
        try {
        if (billingService != null) {
            billingService = null;
            unbindService(connection);
        }
        } catch(IllegalArgumentException e) {
            // unbindService throws IllegalArgumentException for a connection that is not bound;
            // the error is reported instead of crashing onStop.
            JiffyApplication.getInstance().trackException("Billing stop method send IllegalArgument", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == StandaloneBilling.requestCode) {
            Log.e("inapp", String.format("respCode %d", data.getIntExtra("RESPONSE_CODE", 0)));
            if (resultCode == RESULT_OK) {
                final String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                try {
                    JSONObject pdobj = new JSONObject(purchaseData);
                    // getString throws when productId is missing, so purchase data without it is
                    // not saved, logged or synced.
                    String sku = pdobj.getString("productId");

                    final PurchaseEntity entity = new PurchaseEntryGooglePlay(purchaseData);
                    entity.setLocal(true);
                    // Saved before logging and syncing, so the purchase is stored on the device
                    // even if those later steps fail.
                    entity.save();
                    logPurchase(entity);
                    syncPurchase(entity);
                } catch (JSONException j){
                    j.printStackTrace();
                }

            }
            // Every result for this request code, success or not, ends the activity.
            finishWithoutAnimation();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Packs the single purchase into a JiffyPurchases list for PurchaseSyncTask. The status is
     * sent as its enum name; PurchaseEntryGooglePlay sets status on every parse path, so it is not
     * null here.
     */
    private void syncPurchase(PurchaseEntity p) {
        JiffyPurchases purchases = new JiffyPurchases();
        purchases.setDeviceId(AppSettings.getDeviceId());
        purchases.setList(new ArrayList<JiffyPurchase>());
        JiffyPurchase item = new JiffyPurchase();
        item.setDeviceId(LastStatusStore.getDeviceId());
        item.setItemId(p.getItemId());
        item.setOrderId(p.getOrderId());
        item.setPurchaseTime(p.getPurchaseTime());
        item.setPurchaseToken(p.getPurchaseToken());
        item.setLastChanged(p.getLastChanged());
        item.setStatus(p.getPurchaseStatus().name());
        purchases.getList().add(item);
        new PurchaseSyncTask(this, purchases).execute();
    }

    private void logPurchase(PurchaseEntity p) {
        try {
            String id = p.getOrderId();
            String name = p.getSku();
            // Price and currency come from the requested billingItem, not from the store data;
            // e.g. 990000 micros becomes 0.99.
            double price = (double) ((double) billingItem.getPriceMicros() / 1000000);
            String currency = billingItem.getCurrency();
            String category = billingItem.getOrderId();
            JiffyApplication.getInstance().trackPurchase(id, "In-App", "Extension", category, name, price, currency);
        } catch (Throwable t) {
            Log.e("Billing", "Cant log purchase", t);
        }
    }

    final void finishWithoutAnimation() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void startPurchase(BillingItem item) {
        try {
            String sku = item.getSku();
            String productType = toProductType(item.getType());
            // Uses billing API version 3; the SKU is passed both as the product and as the
            // developer payload.
            Bundle buyIntentBundle = billingService.getBuyIntent(3, getPackageName(), sku, productType, sku);

            PendingIntent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");

            if (buyIntent == null) {
                String message;
                // Response code 7 is the already-owned result, so the local status is set to
                // PURCHASED.
                if (buyIntentBundle.getInt("RESPONSE_CODE") == 7) {
                    message = "You already own this item";
                    updatePurchaseStatus(sku, PurchaseStatus.PURCHASED);
                } else {
                    message = "You need to have access to Google Play Store to make a donation.";
                }

                new r(this)
                        .a(android.R.string.ok, new CloseDialogListener(this))
                        .a("Sorry.")
                        .b(message)
                        .b().show();
                return;
            }
            startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
            purchaseStarted = true;
            return;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
        // Reached only when getBuyIntent or the launch threw; the activity closes without a
        // purchase.
        finishWithoutAnimation();
    }

    /**
     * Sets the status in PurchaseItems and in each stored purchase whose item id equals the SKU,
     * then calls notifyPurchasesChanged once. Any Throwable is swallowed, so a failure part way
     * keeps the earlier updates.
     */
    private void updatePurchaseStatus(String sku, PurchaseStatus status) {
        try {
        PurchaseItems.get(sku).setStatus(status);

        for (PurchaseEntity pe : TimeOwnerRepository.getPurchases()) {
            if (pe.getItemId().equals(sku)) {
                pe.setStatus(status);
                TimeOwnerRepository.savePurchase(pe);
            }
        }
            TimeOwnerRepository.notifyPurchasesChanged();
        } catch (Throwable t) {
        }
    }
}
