package com.sybemex.jiffy.backuprestore;

import android.os.Bundle;

import java.lang.ref.WeakReference;

import unnamed.ActivityHolder;
import unnamed.BaseActivity;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;

public final class BestBackupRestoreActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the fragment is added, so the fragment can reach this activity through the
        // shared weak reference.
        ActivityHolder.activityRef = new WeakReference<>(this);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
            fragmentTransaction.add(android.R.id.content, new BackupRestoreFragment(), null);
            fragmentTransaction.reorderingAllowed = true;
            fragmentTransaction.commitInternal(false);
        }
    }
}
