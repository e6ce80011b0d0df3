package com.sybemex.jiffy;

import unnamed.FragmentManager;
import unnamed.PagerAdapterBase;

public final class ProjectPagerAdapter extends PagerAdapterBase {

  public final ProjectManagementActivity activity;

  public ProjectPagerAdapter(ProjectManagementActivity activity, FragmentManager fm) {
    this.activity = activity;
    super(fm);
  }

  @Override public final String getPageTitle(int position) {
    switch (position) {
      case 0: return activity.getString(R.string.active_label);
      case 1: return activity.getString(R.string.archived_label);
    }
    return null;
  }
}
