/*
 * Supplies a two-page pager for the project management screen, titling pages from the activity's
 * string resources and creating a fresh project list fragment for each page, with the page index
 * passed in as its "type" argument.
 */
package com.sybemex.jiffy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class ProjectPagerAdapter extends FragmentPagerAdapter {

  public final ProjectManagementActivity activity;

  public ProjectPagerAdapter(ProjectManagementActivity activity, FragmentManager fm) {
    super(fm);
    this.activity = activity;
  }

  @Override public final String getPageTitle(int position) {
    switch (position) {
      case 0: return activity.getString(R.string.active_label);
      case 1: return activity.getString(R.string.archived_label);
    }
    // Positions other than 0 and 1 get no title.
    return null;
  }

  @Override public final int getCount() {
    // Must match the two titled cases above.
    return 2;
  }

  /**
   * The page index is the list's "type" argument: 0 lists every project, 1 the archived ones.
   */
  @Override public final Fragment getItem(int position) {
    Fragment fragment = new ProjectManagementActivity.ProjectListFragment();
    Bundle arguments = new Bundle();
    arguments.putInt("type", position);
    fragment.setArguments(arguments);
    return fragment;
  }
}
