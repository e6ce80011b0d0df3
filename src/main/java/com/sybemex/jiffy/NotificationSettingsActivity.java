package com.sybemex.jiffy;

import android.os.Bundle;

import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.PackageInfoSource;

public final class NotificationSettingsActivity extends PackageInfoSource {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Add the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, and replacing it here would build a second instance.
        if (bundle == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = new FragmentTransaction(manager);
            transaction.replace(android.R.id.content, new NotificationSettings(), null);
            transaction.commit(false);
        }
    }
}
