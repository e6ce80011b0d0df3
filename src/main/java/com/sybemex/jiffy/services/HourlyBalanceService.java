/*
 * Registers an IntentService named HourlyBalanceService whose handler ignores every delivered
 * intent.
 */
package com.sybemex.jiffy.services;

import android.app.IntentService;
import android.content.Intent;

public class HourlyBalanceService extends IntentService {

    public HourlyBalanceService() {
        super("HourlyBalanceService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
