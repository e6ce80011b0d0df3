/*
 * Supplies a two-page pager of project lists, building a new ProjectListFragment for each page and
 * passing the page index to it as the "type" argument. Titles for the two pages come from the
 * activity's string resources.
 */
package com.sybemex.jiffy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class ProjectManagementPagerAdapter extends FragmentPagerAdapter {
    /**
     * Used here only to resolve page-title strings.
     */
    public final ProjectManagementActivity activity;

    public ProjectManagementPagerAdapter(ProjectManagementActivity projectManagementActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = projectManagementActivity;
    }

    @Override
    public final Fragment getItem(int i) {
        int projectListType = ProjectManagementActivity.ProjectListFragment.TYPE_DEFAULT;
        Bundle bundle = new Bundle();
        // The page index itself becomes the list type, so page 0 is passed type 0 and page 1 type
        // 1.
        bundle.putInt("type", i);
        Fragment fragment = new ProjectManagementActivity.ProjectListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final String getPageTitle(int position) {
        switch (position) {
            case 0:
                return this.activity.getString(R.string.active_label);
            case 1:
                return this.activity.getString(R.string.archived_label);
            // Positions other than 0 and 1 get no title; getCount keeps the pager to those two.
            default:
                return null;
        }
    }
}
