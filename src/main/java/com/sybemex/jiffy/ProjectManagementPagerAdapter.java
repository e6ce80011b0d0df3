package com.sybemex.jiffy;

import android.os.Bundle;

import androidx.fragment.app.r0_2;
import androidx.fragment.app.w0_2;
import androidx.fragment.app.x;

public final class ProjectManagementPagerAdapter extends w0_2 {
    public final ProjectManagementActivity activity;

    public ProjectManagementPagerAdapter(ProjectManagementActivity projectManagementActivity, r0_2 fragmentManager) {
        super(fragmentManager);
        this.activity = projectManagementActivity;
    }

    @Override
    public final x l(int i) {
        int projectListType = ProjectManagementActivity.ProjectListFragment.TYPE_DEFAULT;
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        x fragment = new ProjectManagementActivity.ProjectListFragment();
        fragment.s0(bundle);
        return fragment;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final String e(int position) {
        switch (position) {
            case 0:
                return this.activity.getString(R.string.active_label);
            case 1:
                return this.activity.getString(R.string.archived_label);
            default:
                return null;
        }
    }
}
