/*
 * Shows one project list page of a given ProjectListType in a SortableListView. Its adapter comes
 * from the attached activity, treated as a ProjectManagementHost. The page passes itself as the
 * callback, so rows can ask it to start a drag. The list type is set by the constructor and is
 * kept across recreation through saved state.
 */
package com.sybemex.jiffy.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.adapters.ProjectListCallback;
import com.sybemex.jiffy.views.SortableListView;

public class ProjectManagementList extends JiffyFragment implements
		ProjectListCallback {

	private ProjectListType listType;
	private SortableListView listView;
	private ProjectManagementHost listCallback;

	public ProjectManagementList() {
	}

	public ProjectManagementList(ProjectListType listType) {
		this.listType = listType;
	}

	@Override
	public void startDrag(long projectId) {
		listView.startDrag(projectId);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stored by enum name. Recreation goes through the no-argument constructor, so this bundle
		// is the only way listType comes back.
		outState.putString("listType", listType.name());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Restored before super.onCreate, so listType is set before onCreateView asks the host for
		// an adapter.
		if (savedInstanceState != null)
			listType = ProjectListType.valueOf(savedInstanceState
					.getString("listType"));
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		// The activity must implement ProjectManagementHost, or this cast throws.
		listCallback = (ProjectManagementHost) activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_manage_projects, container, false);
		listView = (SortableListView) v.findViewById(R.id.sortListView);
		BaseAdapter adapter = listCallback.getListAdapter(listType, listView, this);
		listView.setAdapter(adapter);
		return v;
	}

}
