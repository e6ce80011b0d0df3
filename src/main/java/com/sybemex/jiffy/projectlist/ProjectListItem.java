/*
 * Renders one project card and turns taps, long presses and overflow-menu choices into start and
 * stop actions for that project. Whether the project is running is looked up from DataStore on
 * each event, by checking for a current time entry, so the card keeps no running flag of its own.
 * Start and stop requests go to a ProjectActionListener, while edits open EditTimeActivity or
 * EditProjectActivity directly. setProject must be called before the card is touched, and cards
 * built from XML have no listener until setListener is called.
 */
package com.sybemex.jiffy.projectlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.EditTimeActivity;
import com.sybemex.jiffy.HintCounter;
import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.DataStore;
import com.sybemex.jiffy.data.ProjectData;
import com.sybemex.jiffy.data.TimeData;

public class ProjectListItem extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, PopupMenu.OnMenuItemClickListener {

	private ProjectActionListener		listener;
	private View				overflowButton;
	private View				projectTop;
	private ProjectData			project;
	private View				currentTimeView;

	public ProjectListItem(Context context, ProjectActionListener listener) {
		super(context);

		setListener(listener);

		initViews();
	}

	public ProjectListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
	}

	public ProjectListItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	/**
	 * Inflates the card into this layout with attachToRoot set to true and wires the top area, the
	 * overflow button and the current-time view to this object; every constructor calls it.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.list_item_project_card, this, true);

		projectTop = findViewById(R.id.projectTop);
		projectTop.setOnClickListener(this);
		projectTop.setOnLongClickListener(this);
		overflowButton = findViewById(R.id.overflowButton);
		overflowButton.setOnClickListener(this);

		currentTimeView = findViewById(R.id.currentTime);
		currentTimeView.setOnClickListener(this);
	}

	private void openEditProject() {
		Intent intent = new Intent(getContext(), EditProjectActivity.class);
		// Without a project the intent is built but never started.
		if (project != null) {
			intent.putExtra("projectId", project.getId());
			getContext().startActivity(intent);
		}
	}

	private void startAt() {
		// Each start and stop helper does nothing when no listener is set, so a card without a
		// listener ignores those actions.
		if (listener != null) {
			listener.onStartAt(project);
		}
	}

	private void stopAt() {
		if (listener != null) {
			listener.onStopAt(project);
		}
	}

	private void startNow() {
		if (listener != null) {
			listener.onStartNow(project);
		}
	}

	private void stopNow() {
		if (listener != null) {
			listener.onStopNow(project);
		}
	}

	public void setProject(ProjectData project) {
		this.project = project;
	}

	public void setListener(ProjectActionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		TimeData currentTime = DataStore.getCurrentTime(project);
		// A non-null current time entry means the project is running, and that decides which set
		// of actions below applies.
		boolean projectStarted = currentTime != null;

		if (projectStarted) {
			if (v == projectTop) {
				stopNow();
			}
			else if (v == overflowButton) {
				PopupMenu popup = new PopupMenu(getContext(), overflowButton);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.project_row_popup_started, popup.getMenu());
				popup.setOnMenuItemClickListener(this);
				popup.show();
			}
			else if (v == currentTimeView) {
				Intent intent = new Intent(getContext(), EditTimeActivity.class);
				intent.putExtra("time", currentTime);
				intent.putExtra("mode", "edit");
				getContext().startActivity(intent);
			}
		}
		else {
			// When the project is stopped, a tap on the current-time view matches neither check
			// and does nothing.
			if (v == projectTop) {
				startNow();
			}
			else if (v == overflowButton) {
				PopupMenu popup = new PopupMenu(getContext(), overflowButton);
				MenuInflater inflater = popup.getMenuInflater();
				inflater.inflate(R.menu.project_row_popup_stopped, popup.getMenu());
				popup.setOnMenuItemClickListener(this);
				popup.show();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onLongClick(View v) {
		// A long press mirrors a tap but asks the listener for a chosen time: stopAt when running,
		// startAt otherwise. Returning true consumes the long press, so no click fires after it.
		if (DataStore.getCurrentTime(project) != null) {
			stopAt();
		}
		else {
			startAt();
		}
		return true;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		// Each menu action shows a hint about its shortcut, at most three times
		switch (item.getItemId()) {
		case R.id.startNow:
			startNow();

			// For example, a stored count of 2 shows the toast and saves 3, after which this hint
			// never shows again; each action keeps its count under its own key.
			int startNow = HintCounter.getCount("startNow");

			if (startNow < 3) {
				Toast.makeText(JiffyApplication.instance, R.string.access_by_tap_on_project_card, Toast.LENGTH_LONG).show();
				startNow++;
				HintCounter.setCount("startNow", startNow);
			}
			return true;
		case R.id.startAt:
			startAt();

			int startAt = HintCounter.getCount("startAt");
			if (startAt < 3) {
				Toast.makeText(JiffyApplication.instance, R.string.access_by_long_press_on_project_card, Toast.LENGTH_LONG).show();
				startAt++;
				HintCounter.setCount("startAt", startAt);
			}

			return true;
		case R.id.stopNow:
			stopNow();

			int stopNow = HintCounter.getCount("stopNow");

			if (stopNow < 3) {
				Toast.makeText(JiffyApplication.instance, R.string.access_by_tap_on_project_card, Toast.LENGTH_LONG).show();
				stopNow++;
				HintCounter.setCount("stopNow", stopNow);
			}
			return true;
		case R.id.stopAt:
			stopAt();

			int stopAt = HintCounter.getCount("stopAt");
			if (stopAt < 3) {
				Toast.makeText(JiffyApplication.instance, R.string.access_by_long_press_on_project_card, Toast.LENGTH_LONG).show();
				stopAt++;
				HintCounter.setCount("stopAt", stopAt);
			}
			return true;
		// Unlike the other actions, the hint is shown before the editor opens, and the entry is
		// looked up again at click time rather than when the menu was built.
		case R.id.editCurrentTime:
			int editCurrentTime = HintCounter.getCount("editCurrentTime");

			if (editCurrentTime < 3) {
				Toast.makeText(JiffyApplication.instance, R.string.access_by_tap_on_time, Toast.LENGTH_LONG).show();
				editCurrentTime++;
				HintCounter.setCount("editCurrentTime", editCurrentTime);
			}
			TimeData currentTime = DataStore.getCurrentTime(project);
			Intent intent = new Intent(getContext(), EditTimeActivity.class);
			intent.putExtra("time", currentTime);
			intent.putExtra("mode", "edit");
			getContext().startActivity(intent);
			return true;
		// Editing a project has no hint counter.
		case R.id.editProject:
			openEditProject();
			return true;
		default:
			// Returning false leaves unknown items to other handlers.
			return false;
		}
	}
}
