package com.sybemex.jiffy.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebuilds the child list of a ProjectPageChildListFragment when the owners change.
 */
class ProjectUpdateReceiver extends BroadcastReceiver {
    private final ProjectPageChildListFragment fragment;

    ProjectUpdateReceiver(ProjectPageChildListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshViews();
    }
}
