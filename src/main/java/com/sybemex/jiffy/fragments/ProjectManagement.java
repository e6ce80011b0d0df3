/*
 * Hosts a ViewPager of project list pages and owns one ProjectManagerAdapter, which every page and
 * action goes through. Pages ask getListAdapter for their adapter, while filterLists and
 * reloadLists act on the same shared manager.
 */
package com.sybemex.jiffy.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.adapters.ProjectListCallback;
import com.sybemex.jiffy.adapters.ProjectManagerAdapter;

public class ProjectManagement extends JiffyFragment implements
		ProjectManagementHost {

	private ViewPager viewPager;
	private ProjectManagerAdapter managerAdapter;

	public void selectPage(int page) {
		if (viewPager != null)
			viewPager.setCurrentItem(page);
	}

	@Override
	public void onAttach(Activity activity) {
		// Created before any page view exists, because the pager's pages call getListAdapter after
		// onCreateView.
		managerAdapter = new ProjectManagerAdapter(activity);
		super.onAttach(activity);
	}

	public void filterLists(CharSequence constraint) {
		managerAdapter.getFilter().filter(constraint);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_manage_projects,
				container, false);

		viewPager = (ViewPager) view.findViewById(R.id.pager);
		viewPager.setOnPageChangeListener(new ProjectPageChangeListener(this));
		viewPager.setAdapter(new ProjectListPagerAdapter(this, getFragmentManager()));
		return view;
	}

	@Override
	public BaseAdapter getListAdapter(ProjectListType listType,
			AbsListView listView, ProjectListCallback projectListCallback) {
		BaseAdapter adapter = null;
		// The active and archived lists also register their list view with the manager; the all
		// list does not. Any other value returns null.
		switch (listType) {
		case ACTIVE:
			managerAdapter.setActiveListView(listView);
			adapter = managerAdapter.getActiveAdapter(projectListCallback);
			break;
		case ARCHIVED:
			managerAdapter.setArchivedListView(listView);
			adapter = managerAdapter.getArchivedAdapter(projectListCallback);
			break;
		case ALL:
			adapter = managerAdapter.getAllAdapter(projectListCallback);
			break;
		}
		
		return adapter;
	}

	public void reloadLists() {
		managerAdapter.reload();
	}

}
