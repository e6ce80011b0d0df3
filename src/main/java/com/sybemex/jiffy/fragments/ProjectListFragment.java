/*
 * Shows the project cards in a ColumnLayout inside a ScrollView, filled by a ProjectTreeAdapter.
 * User actions become intents to JiffyTickService. A tap sends a project id, while start and stop
 * send a TimeData whose times are set here. The start-at and stop-at actions first open
 * JiffyTimePickerDialog with request code 0, and onActivityResult finishes them through the same
 * start and stop helpers. Between onAttach and onDetach the fragment is registered with a
 * ProjectListHost activity, so onTimerTick can refresh the running project's card.
 */
package com.sybemex.jiffy.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.JiffyTickService;
import com.sybemex.jiffy.JiffyTimePickerDialog;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.adapters.CardMode;
import com.sybemex.jiffy.adapters.ProjectActionListener;
import com.sybemex.jiffy.adapters.ProjectListItem;
import com.sybemex.jiffy.adapters.ProjectTreeAdapter;
import com.sybemex.jiffy.adapters.UnifiedTimeTreeListItem;
import com.sybemex.jiffy.cards.ColumnLayout;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.events.ProjectListHost;
import com.sybemex.jiffy.events.TimerActionListener;
import com.sybemex.jiffy.helpers.CalendarComparer;

import java.util.Calendar;

public class ProjectListFragment extends JiffyFragment implements
		AdapterView.OnItemClickListener, ProjectActionListener,
		TimerActionListener {

	/**
	 * Assigned in onCreateView. The timer listener is registered earlier, in onAttach, so
	 * onTimerTick checks this field for null.
	 */
	ColumnLayout columnLayout;
	ProjectTreeAdapter adapter;

	public ProjectListFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof ProjectListHost)
			((ProjectListHost) activity).addTimerActionListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists here because onActivityCreated runs before onResume.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new ProjectTreeAdapter(getActivity(), CardMode.Normal);
		// The layout's root must be a ScrollView whose first child is a ColumnLayout; the casts
		// fail otherwise.
		ScrollView scrollView = (ScrollView) getView();
		scrollView.getViewTreeObserver().addOnScrollChangedListener(
				new ProjectListScrollListener(this));
		ColumnLayout projectList = (ColumnLayout) scrollView.getChildAt(0);
		projectList.setAdapter(adapter);
		adapter.setProjectActionListener(this);
	}

	@Override
	public void onDetach() {
		if (getActivity() instanceof ProjectListHost)
			((ProjectListHost) getActivity()).removeTimerActionListener(this);
		super.onDetach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableTracking();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.grid_project, container, false);
		columnLayout = (ColumnLayout) v.findViewById(R.id.projectList);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ProjectListItem projectItem = (ProjectListItem) adapter
				.getItem(position);

		// Only card items react to a tap. They send the project id to the service, which decides
		// what to do with it.
		switch (projectItem.getType()) {
		case card:
			TimeTreeData ttd = projectItem.getTimeTreeData();
			Intent serviceIntent = new Intent(getActivity(),
					JiffyTickService.class);
			serviceIntent.putExtra("projectId", ttd.getId());
			getActivity().startService(serviceIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * Cards use the project id, narrowed to int, as their view id. When an item has no card of its
	 * own, the card of its parent is used instead. Example: id 42 not found with parent 7, so the
	 * view with id 7 is refreshed.
	 */
	public void refreshProjectItem(long projectId) {
		TimeTreeData project = TimeDataStore.getTimeTreeData(projectId);
		if (project != null) {
			View v = columnLayout.findViewById((int) project.getId());
			if (v == null && project.getParentId() != null)
				v = columnLayout.findViewById((int) (long) project.getParentId());
			if (v != null)
				((UnifiedTimeTreeListItem) v).refresh();
		}
	}

	@Override
	public void onTimerTick() {
		if (columnLayout != null) {
			TimeData runningEntry = TimeDataStore.getRunningTimeData();
			if (runningEntry != null) {
				TimeTreeData runningProject = TimeDataStore
						.getTimeTreeData(runningEntry.getProjectId());
				if (runningProject != null) {
					View v = (View) columnLayout
							.findViewById((int) runningProject.getId());
					if (v == null && runningProject.getParentId() != null)
						v = (View) columnLayout
								.findViewById((int) (long) runningProject
										.getParentId());
					if (v != null)
						((UnifiedTimeTreeListItem) v).updateTime();
				}
			}
		}
	}

	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void startProject(TimeTreeData item) {
		EasyTracker
				.getInstance(getActivity())
				.send(MapBuilder.createEvent("events", "project", "startProject",
								0L).build());
		Log.v("ProjectListFragment", "Start project enter");
		long now = CalendarComparer.now();
		startTimedProject(item, now);
		Log.v("ProjectListFragment", "Start project leave");
	}

	@Override
	public void stopProject(TimeTreeData item) {
		EasyTracker
				.getInstance(getActivity())
				.send(MapBuilder.createEvent("events", "project", "stopProject",
								0L).build());
		stopTimedProject(item, CalendarComparer.now());
	}

	@Override
	public void startProjectAt(TimeTreeData item) {
		EasyTracker
				.getInstance(getActivity())
				.send(MapBuilder.createEvent("events", "project", "startProjectAt",
								0L).build());
		TimeData newData = null;
		TimeData currentData;
		if ((currentData = TimeDataStore.getRunningTimeData()) != null) {
			Calendar c = Calendar.getInstance();
			c.add(Calendar.MINUTE, -1);
		} else {
			if ((newData = TimeDataStore.getLastTimeData()) != null) {
				Calendar c = newData.getEndCalendar();
			}
		}
		// The picker starts at the start calendar of a fresh TimeData for the item. The true flag
		// marks it as a start, and the answer comes back to onActivityResult.
		newData = new TimeData(item);
		Calendar c = newData.getStartCalendar();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		long now = CalendarComparer.now();
		Intent intent = JiffyTimePickerDialog.createIntent(getActivity(), now,
				newData.getStartCalendar(), true, item, newData, false);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only request code 0 with RESULT_OK. A missing "selectedTime" reads as -1, and
		// only the start branch replaces a negative time with the current time.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			Log.d("test", "test");
			TimeTreeData item = data.getParcelableExtra("project");
			long m = data.getLongExtra("selectedTime", -1L);
			if (data.getBooleanExtra("start", false)) {
				if (m < 0L)
					m = Calendar.getInstance().getTimeInMillis();
				startTimedProject(item, m);
			} else {
				stopTimedProject(item, m);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void stopProjectAt(TimeTreeData item) {
		EasyTracker
				.getInstance(getActivity())
				.send(MapBuilder.createEvent("events", "project", "stopProjectAt",
								0L).build());
		// Opens the picker only when the item has a running entry, seeded with that entry's end
		// calendar. Otherwise nothing happens.
		TimeData newData = TimeDataStore.findRunningTimeData(item);
		if (newData != null) {
			long now = CalendarComparer.now();
			Intent intent = JiffyTimePickerDialog.createIntent(getActivity(), now,
					newData.getEndCalendar(), false, item, newData, true);
			startActivityForResult(intent, 0);
		}
	}

	private void startTimedProject(TimeTreeData item, long startTime) {
		Intent i = new Intent(getActivity(), JiffyTickService.class);
		TimeData d = new TimeData(item);
		d.setStartTime(startTime);
		// End time -1L leaves the new entry without an end, as an entry that is still running.
		d.setEndTime(-1L);
		i.putExtra("timeData", d);
		getActivity().startService(i);
	}

	private void stopTimedProject(TimeTreeData item, long stopTime) {
		Intent i = new Intent(getActivity(), JiffyTickService.class);
		// When the store finds no entry to stop, no intent is sent.
		TimeData d = TimeDataStore.findTimeDataToStop(item);
		if (d != null) {
			d.setEndTime(stopTime);
			i.putExtra("timeData", d);
			getActivity().startService(i);
		}
	}

	/**
	 * Hands both the fragment and the observer to LayoutPreDrawListener, which runs before the
	 * next draw of the column layout.
	 */
	public void waitForLayout() {
		ViewTreeObserver vto = columnLayout.getViewTreeObserver();
		vto.addOnPreDrawListener(new LayoutPreDrawListener(this, vto));
	}
}
