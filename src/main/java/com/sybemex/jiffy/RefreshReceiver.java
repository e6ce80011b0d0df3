/*
 * Broadcast receiver that makes the project list fragment it was built with reload its projects on
 * any broadcast it receives.
 */
package com.sybemex.jiffy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class RefreshReceiver extends BroadcastReceiver {

  public final ProjectManagementActivity.ProjectListFragment listener;

  public RefreshReceiver(final ProjectManagementActivity.ProjectListFragment listener) {
    this.listener = listener;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    // The intent's action is not checked.
    listener.loadProjects();
  }
}
