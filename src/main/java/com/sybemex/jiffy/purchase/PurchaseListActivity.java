package com.sybemex.jiffy.purchase;

import android.os.Bundle;

import unnamed.PackageInfoSource;

public class PurchaseListActivity extends PackageInfoSource {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Always throws after super.onCreate, so this activity can never finish starting.
        throw new RuntimeException("Do not use");
    }

    @Override
    public final boolean isBackEnabled() {
        return false;
    }
}
