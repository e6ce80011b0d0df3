/*
 * Shows NotificationSettings as the whole content of this activity.
 */
package com.sybemex.jiffy;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui2.BaseActivity;

public final class NotificationSettingsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on a fresh start.
        if (bundle == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(android.R.id.content, new NotificationSettings(), null);
            transaction.commit();
        }
    }
}
