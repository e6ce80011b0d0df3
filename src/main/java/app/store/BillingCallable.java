/*
 * Runs one of three jobs picked by the type given at construction, casting target to the kind that
 * job needs. Type 0 sets up a billing connection: it probes the service for the highest
 * subscription and in-app levels answered with 0, stores feature flags and connection state on the
 * BillingClient, logs an event and reports success or failure through notifySetupFinished. Type 1
 * builds a p4_2 from a MeasurementService's config. Any other type runs one pooled SQL statement
 * inside a database transaction and returns Unit.INSTANCE.
 */
package app.store;

import format.DurationFormatter;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.play_billing.a0_2;
import com.google.android.gms.internal.play_billing.b0_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.y1_2;

import core.types.Unit;

import data.DaoHolder;

import measurement.MeasurementService;

import java.util.concurrent.Callable;

import persistence.Database;

import sql.SqlStatement;

import statements.StatementPool;

public final class BillingCallable implements Callable {
    /**
     * Selects the branch in call(): 0, 1 or anything else; target must be of the type that branch
     * casts to, or call() throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public BillingCallable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                {
                    BillingServiceConnection release = (BillingServiceConnection) this.target;
                    synchronized (release.lock) {}
                    Bundle extraParams;
                    if (!TextUtils.isEmpty(null)) {
                        extraParams = new Bundle();
                        extraParams.putString("accountName", null);
                    } else {
                        extraParams = null;
                    }
                    // Starts as 3 so a path that fails before any service answer still counts as
                    // not OK in the final check below.
                    int responseCode = 3;
                    int resultCode;
                    // The labelled blocks route control: break setupDone skips the failure
                    // cleanup, while leaving setupFailed by a break runs that cleanup, which
                    // clears the service and sets result code 42.
                    setupDone: {
                        setupFailed: {
                            String packageName;
                            int subsLevel;
                            try {
                                packageName = release.billingClient.context.getPackageName();
                                responseCode = 3;
                                // Probing starts at level 20 and walks down one level for each
                                // non-zero answer.
                                subsLevel = 20;
                            } catch (Exception e) {
                                break setupFailed;
                            }
                            // Probe the highest API level supported for subscriptions, then for in-app items
                            while (true) {
                                boolean enabled = true;
                                try {
                                    if (subsLevel >= 3) {
                                        if (extraParams == null) {
                                            b0_2 service = (b0_2) release.billingClient.service;
                                            // Writes the level, the package name and "subs" into
                                            // the parcel from b(), passes it to h with code 1 and
                                            // reads the first int of the reply as the response
                                            // code; the reply is recycled right after.
                                            Parcel data = service.b();
                                            data.writeInt(subsLevel);
                                            data.writeString(packageName);
                                            data.writeString("subs");
                                            Parcel reply = service.h(1, data);
                                            int readInt = reply.readInt();
                                            reply.recycle();
                                            responseCode = readInt;
                                        } else {
                                            responseCode = ((b0_2) release.billingClient.service).a(subsLevel, packageName, "subs", extraParams);
                                        }
                                        // Any non-zero answer retries one level lower; e.g.
                                        // non-zero answers at 20 and 19 and a 0 at 18 leave
                                        // subsLevel at 18.
                                        if (responseCode != 0) {
                                            subsLevel--;
                                            continue;
                                        }
                                        r_2.d("BillingClient", "highestLevelSupportedForSubs: " + subsLevel);
                                    } else {
                                        // Once the level drops below 3 the subscription probe
                                        // stops and the level is forced to 0, so subscriptions
                                        // count as unsupported.
                                        subsLevel = 0;
                                    }
                                    BillingClient client = release.billingClient;
                                    client.subscriptionsSupported = subsLevel >= 3;
                                    if (subsLevel < 3) {
                                        r_2.d("BillingClient", "In-app billing API does not support subscription on this device.");
                                        // Result code 9 marks missing subscription support and 1
                                        // marks working subscriptions; either one is only reported
                                        // if setup fails overall.
                                        resultCode = 9;
                                    } else {
                                        resultCode = 1;
                                    }
                                    // Same probe for in-app items, from 20 down to 3, stopping at
                                    // the first level answered with 0. If none answers 0,
                                    // highestInAppLevel keeps its earlier value and responseCode
                                    // holds the answer for level 3, which makes setup fail below.
                                    for (int level = 20; level >= 3; level--) {
                                        if (extraParams == null) {
                                            b0_2 service = (b0_2) release.billingClient.service;
                                            Parcel data = service.b();
                                            data.writeInt(level);
                                            data.writeString(packageName);
                                            data.writeString("inapp");
                                            Parcel reply = service.h(1, data);
                                            int readInt = reply.readInt();
                                            reply.recycle();
                                            responseCode = readInt;
                                        } else {
                                            responseCode = ((b0_2) release.billingClient.service).a(level, packageName, "inapp", extraParams);
                                        }
                                        if (responseCode == 0) {
                                            release.billingClient.highestInAppLevel = level;
                                            r_2.d("BillingClient", "mHighestLevelSupportedForInApp: " + level);
                                            break;
                                        }
                                    }
                                    BillingClient current = release.billingClient;
                                    // Each flag is true when the in-app level reaches its
                                    // threshold; e.g. level 17 sets the 17, 16, 15, 14, 9 and 6
                                    // flags and leaves 19 and 20 false.
                                    int inAppLevel = current.highestInAppLevel;
                                    current.apiLevel20Supported = inAppLevel >= 20;
                                    current.apiLevel19Supported = inAppLevel >= 19;
                                    current.apiLevel17Supported = inAppLevel >= 17;
                                    current.apiLevel16Supported = inAppLevel >= 16;
                                    current.apiLevel15Supported = inAppLevel >= 15;
                                    current.apiLevel14Supported = inAppLevel >= 14;
                                    current.apiLevel9Supported = inAppLevel >= 9;
                                    current.apiLevel6Supported = inAppLevel < 6 ? false : enabled;
                                    // An in-app level below 3 replaces the result code with 36.
                                    if (inAppLevel < 3) {
                                        int unused = r_2.a;
                                        resultCode = 36;
                                    }
                                    // responseCode is still the last in-app answer here, so state
                                    // 2 is set only when an in-app level answered 0; otherwise the
                                    // state goes to 0 and the service reference is dropped.
                                    if (responseCode == 0) {
                                        current.connectionState = 2;
                                        break setupDone;
                                    }
                                    current.connectionState = 0;
                                    release.billingClient.service = null;
                                    break setupDone;
                                } catch (Exception e) {
                                    // An exception during probing leaves the loop and falls
                                    // through to the failure cleanup after it.
                                    break;
                                }
                            }
                        }
                        // Reached only by leaving setupFailed; sets state 0, drops the service and
                        // uses result code 42.
                        int unused = r_2.a;
                        release.billingClient.connectionState = 0;
                        release.billingClient.service = null;
                        resultCode = 42;
                    }
                    // A zero response logs an event built with 6 and reports SETUP_OK; otherwise
                    // the result code, 6 and SETUP_FAILED go into the logged event and
                    // SETUP_FAILED is reported.
                    if (responseCode == 0) {
                        com.google.android.gms.internal.auth.m_2 logger = release.billingClient.logger;
                        a0_2 builder = y1_2.m();
                        builder.e();
                        y1_2.o((y1_2) builder.r, 6);
                        logger.p((y1_2) builder.c());
                        release.notifySetupFinished(BillingResults.SETUP_OK);
                    } else {
                        com.google.android.gms.internal.auth.m_2 logger = release.billingClient.logger;
                        BillingResult result = BillingResults.SETUP_FAILED;
                        logger.o(DurationFormatter.createEvent(resultCode, 6, result));
                        release.notifySetupFinished(result);
                    }
                    return null;
                }
            case 1:
                {
                    MeasurementService service = (MeasurementService) this.target;
                    return new p4_2(service.config);
                }
            default:
                {
                    Object target = this.target;
                    DaoHolder holder = (DaoHolder) target;

                    // The statement is taken from the pool before the transaction opens; the
                    // finally ends the transaction and returns the statement even when execute
                    // throws, and success is marked only after execute returns.
                    SqlStatement statement = ((StatementPool) holder.statementPool).acquire();
                    ((Database) holder.database).beginTransaction();

                    try {
                        statement.execute();
                        ((Database) ((DaoHolder) target).database).setTransactionSuccessful();
                    } finally {
                        ((Database) holder.database).endTransaction();
                        ((StatementPool) holder.statementPool).release(statement);
                    }

                    return Unit.INSTANCE;
                }
        }
    }
}
