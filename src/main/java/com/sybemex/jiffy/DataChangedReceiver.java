package com.sybemex.jiffy;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Answers the describe-screen broadcast for a JiffyActivity, as app.receiver.DispatchReceiver does
 * for BaseActivity: the activity's class, FragmentCount, then Fragment_0, Fragment_1, ... for its
 * visible fragments.
 */
final class DataChangedReceiver extends BroadcastReceiver {
    private final JiffyActivity activity;

    DataChangedReceiver(JiffyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.putExtra("Activity", activity.getClass().getName());
        List<Fragment> fragments = activity.getVisibleFragments();
        intent.putExtra("FragmentCount", fragments.size());
        for (int i = 0; i < fragments.size(); i++) {
            intent.putExtra("Fragment_" + i, fragments.get(i).getClass().getName());
        }
    }
}
