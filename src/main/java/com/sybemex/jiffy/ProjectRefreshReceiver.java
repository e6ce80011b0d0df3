/*
 * Reloads a project list whenever a broadcast arrives, calling loadProjects on the fragment given
 * at construction.
 */
package com.sybemex.jiffy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ProjectRefreshReceiver extends BroadcastReceiver {
    public final ProjectManagementActivity.ProjectListFragment fragment;

    public ProjectRefreshReceiver(ProjectManagementActivity.ProjectListFragment projectListFragment) {
        this.fragment = projectListFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent's action and extras are not read, so whichever filter this receiver is
        // registered with decides what triggers a reload.
        this.fragment.loadProjects();
    }
}
