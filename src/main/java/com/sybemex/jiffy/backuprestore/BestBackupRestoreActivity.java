package com.sybemex.jiffy.backuprestore;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import unnamed.ActivityHolder;
import app.ui2.BaseActivity;

public final class BestBackupRestoreActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the fragment is added, so the fragment can reach this activity through the
        // shared weak reference.
        ActivityHolder.current = new WeakReference<>(this);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The backup screen runs in its own navigation host, so its dialogs and settings page can
            // be navigated to; as the primary navigation fragment it takes back, which leaves the
            // settings page for the backup list.
            androidx.navigation.fragment.NavHostFragment navHost = androidx.navigation.fragment.NavHostFragment.create(com.sybemex.jiffy.R.navigation.backup_navigation);
            fragmentTransaction.add(android.R.id.content, navHost, null);
            fragmentTransaction.setPrimaryNavigationFragment(navHost);
            fragmentTransaction.setReorderingAllowed(true);
            fragmentTransaction.commit();
        }
    }
}
