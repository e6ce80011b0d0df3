/*
 * Shows one project as a card: its color, its name, its parent's name, a scrollable row of child
 * tasks, the running entry's duration and today's total time. Binding runs setItem → bindProject →
 * setProjectData, setThirdLevel, refreshCards. The project is stored in projectData and also as a
 * tag on projectTopView, and the click handlers read it back from that tag. Taps and long presses
 * are routed by whether the running entry belongs to this card and by the card mode, then passed
 * to a ProjectActionListener or an ItemClickListener. Overflow panels are inflated from ViewStubs
 * on first use, and view tags record their open or closed state.
 */
package com.sybemex.jiffy.adapters;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.sybemex.jiffy.AppPreferences;
import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.EditTimeActivity;
import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.JiffyDuration;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.helpers.CalendarComparer;
import com.sybemex.jiffy.helpers.DurationView;
import com.sybemex.jiffy.helpers.Range;
import com.sybemex.jiffy.helpers.RangeUnit;
import com.sybemex.jiffy.helpers.TimeTreeComparator;
import com.sybemex.jiffy.helpers.TypefaceHelper;
import com.sybemex.jiffy.views.UnifiedTimeTreeItemScroller;

import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UnifiedTimeTreeListItem extends LinearLayout implements
		View.OnClickListener, View.OnLongClickListener,
		PopupMenu.OnMenuItemClickListener {

	private View colorBlob;
	private TextView projectNameView;
	private ViewGroup thirdLevelArea;
	private ViewGroup thirdLevelList;
	private Typeface typeface;
	private TextView companyNameView;
	private DurationView currentTimeDurationView;
	private LayoutInflater inflater;

	private TimeTreeData projectData;
	/**
	 * The project or direct child task whose running entry this card displays, or null when none
	 * of them is running.
	 */
	private TimeTreeData selectedData = null;

	private ProjectActionListener selectorListener;
	private ItemClickListener itemClickListener;

	private View overflowButton;
	/**
	 * Inflated from its ViewStub on the first overflow tap while this card's project or task is
	 * running, then reused.
	 */
	private View startedOverflowMenu;
	/**
	 * Inflated on the first overflow tap while nothing on this card is running, then reused.
	 */
	private View stoppedOverflowMenu;
	private View projectTopView;
	private UnifiedTimeTreeItemScroller thirdLevelScroller;
	/**
	 * Stays null until setMode is called; refreshCards treats null like any non-Normal mode and
	 * hides both durations.
	 */
	private CardMode mode;
	private DurationView totalTimeDurationView;
	private View currentTimeWrapper;
	private View projectClickArea;
	/**
	 * Static, so this flag is shared by every card instance.
	 */
	private static boolean pressTrackingEnabled = true;
	private CardStateCallback cardStateCallback;
	private ProjectListItem item;

	/**
	 * Static, so a press on any card's project area sets the same flag that every other card
	 * reads.
	 */
	private static boolean projectPressed = false;

	public UnifiedTimeTreeListItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setUpViews();
	}

	public UnifiedTimeTreeListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpViews();
	}

	public UnifiedTimeTreeListItem(Context context,
			ListItemListener activity,
			CardStateCallback cardStateCallback) {
		super(context);
		setListener(activity);
		this.cardStateCallback = cardStateCallback;
		setUpViews();
	}

	/**
	 * A ProjectActionListener is stored in selectorListener; any other listener is cast to
	 * ItemClickListener.
	 */
	public void setListener(ListItemListener activity) {
		if (activity instanceof ProjectActionListener) {
			selectorListener = (ProjectActionListener) activity;
		} else {
			itemClickListener = (ItemClickListener) activity;
		}
	}

	/**
	 * Whenever projectTopView's drawable state changes, records whether the project click area is
	 * pressed in the shared static flag.
	 */
	@Override
	public void childDrawableStateChanged(View child) {
		if (pressTrackingEnabled && child == projectTopView) {
			if (projectClickArea.isPressed()) {
				projectPressed = true;
			} else if (projectPressed) {
				projectPressed = false;
			}
		}
		super.childDrawableStateChanged(child);
	}

	/**
	 * Must run before any bind or click, because every handler uses the view references looked up
	 * here.
	 */
	private void setUpViews() {
		typeface = JiffyApplication.robotoLight;
		inflater = LayoutInflater.from(getContext());

		// With attachToRoot set to true, inflate returns the root passed in, so rootLayout is this
		// card and the typeface is applied to the whole card.
		LinearLayout rootLayout = (LinearLayout) inflater.inflate(
				R.layout.card_project, this, true);

		projectTopView = findViewById(R.id.projectTop);
		projectClickArea = findViewById(R.id.projectClickArea);
		projectClickArea.setOnClickListener(this);
		projectClickArea.setOnLongClickListener(this);
		colorBlob = findViewById(R.id.colorBlob);
		companyNameView = (TextView) findViewById(R.id.companyName);
		projectNameView = (TextView) findViewById(R.id.projectName);
		overflowButton = findViewById(R.id.overflowButton);
		overflowButton.setOnClickListener(this);
		thirdLevelList = (ViewGroup) findViewById(R.id.thirdLevelList);

		thirdLevelArea = (ViewGroup) findViewById(R.id.thirdLevelArea);
		thirdLevelScroller = (UnifiedTimeTreeItemScroller) findViewById(R.id.thirdLevelScroll);

		currentTimeWrapper = findViewById(R.id.currentTimeWrapper);

		currentTimeWrapper.setOnClickListener(this);

		currentTimeDurationView = new DurationView(
				(ViewGroup) findViewById(R.id.currentTimeInclude));
		totalTimeDurationView = new DurationView(
				(ViewGroup) findViewById(R.id.totalTimeInclude));

		TypefaceHelper.applyTypeface(rootLayout, JiffyApplication.robotoLight);

		// Both duration views start hidden with the tag "hiding". refreshCards compares these tags
		// with equals, so they must be non-null before the first refresh.
		currentTimeWrapper.setAlpha(0);
		currentTimeWrapper.setTag("hiding");
		totalTimeDurationView.setAlpha(0.0F);
		totalTimeDurationView.getView().setTag("hiding");

	}

	/**
	 * Rebuilds the task row from scratch. It does not clear selectedData, so bindProject resets it
	 * first.
	 */
	public void setThirdLevel(List<TimeTreeData> treeData) {
		TimeData time = TimeDataStore.getRunningTime();

		thirdLevelList.removeAllViews();
		for (TimeTreeData child : treeData) {
			// Hidden children get no view. If all children are hidden, the row ends up empty and
			// the area below is set to GONE.
			if (child.isHidden()) continue;
			View taskItem = inflater.inflate(R.layout.list_item_task,
					thirdLevelList, false);
			TextView taskName = (TextView) taskItem
					.findViewById(R.id.taskButton);
			taskName.setText(child.getName());
			taskName.setTypeface(typeface);
			thirdLevelList.addView(taskItem);
			// The tag lets onClick and onLongClick recover the task from the tapped view.
			taskItem.setTag(R.integer.timeTreeDataTag, child);
			View taskButtonWrapper = taskItem
					.findViewById(R.id.taskButtonWrapper);
			taskButtonWrapper.setOnClickListener(this);
			taskButtonWrapper.setOnLongClickListener(this);

			// A task is marked selected only in Normal mode, and only when it is the one the
			// running entry tracks.
			if (time != null && time.getTimeTreeId() == child.getId()
					&& mode == CardMode.Normal) {
				selectedData = child;
				taskItem.setSelected(true);
			}
		}

		if (thirdLevelList.getChildCount() == 0) {
			if (thirdLevelArea.getVisibility() != GONE) {
				thirdLevelArea.setVisibility(GONE);
			}
		} else {
			if (thirdLevelArea.getVisibility() != VISIBLE) {
				thirdLevelArea.setVisibility(VISIBLE);
			}
		}
	}

	public TimeTreeData getProjectData() {
		return projectData;
	}

	public void setProjectData(TimeTreeData projectData) {
		this.projectData = projectData;
		projectTopView.setTag(R.integer.timeTreeDataTag, projectData);
	}

	/**
	 * Task buttons carry a tag. The project click area has none, so the code falls back to the
	 * project stored on projectTopView. In Selector mode, or when the item has no active entry, a
	 * long press asks for a start time; otherwise it asks for a stop time.
	 */
	@Override
	public boolean onLongClick(View view) {
		TimeTreeData taskData = (TimeTreeData) view.getTag(R.integer.timeTreeDataTag);
		if (taskData == null) {
			taskData = (TimeTreeData) projectTopView.getTag(R.integer.timeTreeDataTag);
		}

		if (mode == CardMode.Selector)
			onSelectorTap(taskData);
		else if (TimeDataStore.findActiveEntry(taskData) == null)
			onSelectorTap(taskData);
		else
			onActiveLongPress(taskData);
		return true;
	}

	@Override
	public void onClick(View view) {
		// Buttons in the overflow panel close the panel first and then run their action, so they
		// never reach the tracking logic below.
		if (view.getId() == R.id.buttonEditProject || view.getId() == R.id.buttonEditEntry
			|| view.getId() == R.id.buttonStartedAt
			|| view.getId() == R.id.buttonStoppedAt) {

			closeOverflowMenu();
			handleQuickAction(view);
			return;
		}

		TimeData currentTimeData = TimeDataStore.getRunningTime();
		boolean activeCard = false;
		TimeTreeData runningTaskData = null;
		// Only the project and its direct children are searched, so an entry running on a deeper
		// node leaves activeCard false.
		if (currentTimeData != null) {
			long trackingId = currentTimeData.getTimeTreeId();

			TimeTreeData taskData = (TimeTreeData) projectTopView
					.getTag(R.integer.timeTreeDataTag);
			if (taskData.getId() == trackingId) {
				activeCard = true;
				runningTaskData = taskData;
			} else {
				for (TimeTreeData task : TimeDataStore.getChildren(taskData
						.getId())) {
					if (task.getId() == trackingId) {
						runningTaskData = task;
						activeCard = true;
						break;
					}
				}
			}
		}

		TimeTreeData taskData = (TimeTreeData) view
				.getTag(R.integer.timeTreeDataTag);
		// The overflow button, the current-time area and the project click area have no task tag,
		// so taskData falls back to the project.
		if (taskData == null) {
			taskData = (TimeTreeData) projectTopView
					.getTag(R.integer.timeTreeDataTag);
		}

		// An ItemClickListener takes priority: the tapped item is only reported, and no tracking
		// or menus happen.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(taskData);
		} else if (activeCard) {
			// The tag "open" is set by showOverflowMenu and replaced with "close" by
			// closeOverflowMenu, so repeated taps toggle the panel.
			if (view == overflowButton) {
				if (startedOverflowMenu == null) {
					ViewStub overflowStub = (ViewStub) findViewById(R.id.overflowMenuStarted);
					startedOverflowMenu = overflowStub.inflate();
				}
				if ("open".equals(startedOverflowMenu.getTag())) {
					closeOverflowMenu();
				} else {
					showOverflowMenu(startedOverflowMenu);
				}
			} else if (view == currentTimeWrapper) {
				Intent intent = new Intent(getContext(),
						EditTimeActivity.class);
				intent.putExtra("time", currentTimeData);
				intent.putExtra("mode", "edit");
				getContext().startActivity(intent);
			} else if (runningTaskData != null) {
				// Example: a child task is running and the project area is tapped. taskData is the
				// project, which differs from the running task, so tracking switches to the
				// project. Tapping the running item itself stops it.
				if (runningTaskData != taskData && taskData != null)
					// another task of this card was tapped, start tracking it
					startTracking(taskData);
				else {
					stopTracking(runningTaskData);
				}
			}
		} else {
			// When nothing on this card is running, a tap on the project area or a task starts
			// tracking it.
			if (view == overflowButton) {
				if (stoppedOverflowMenu == null) {
					ViewStub overflowStub = (ViewStub) findViewById(R.id.overflowMenuStopped);
					stoppedOverflowMenu = overflowStub.inflate();
				}
				if ("open".equals(stoppedOverflowMenu.getTag())) {
					closeOverflowMenu();
				} else {
					showOverflowMenu(stoppedOverflowMenu);
				}
			} else if (taskData != null) {
				startTracking(taskData);
			}
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Returning false means no popup menu item is handled here.
		return false;
	}

	private void handleQuickAction(View view) {
		TimeData currentTimeData = TimeDataStore.getRunningTime();

		// Found the same way as in onClick, but stays null when the running entry belongs to
		// another card. stopNow and buttonStoppedAt then pass null on.
		TimeTreeData runningTask = null;

		if (currentTimeData != null) {
			long trackingId = currentTimeData.getTimeTreeId();

			TimeTreeData parent = (TimeTreeData) projectTopView
					.getTag(R.integer.timeTreeDataTag);
			if (parent.getId() == trackingId) {
				runningTask = parent;
			} else {
				for (TimeTreeData task : TimeDataStore.getChildren(parent
						.getId())) {
					if (task.getId() == trackingId) {
						runningTask = task;
						break;
					}
				}
			}
		}

		// Each action shows a hint at most three times. The counter is read, then stored
		// incremented: 0→1, 1→2, 2→3. After that the toast no longer appears.
		int analyticsCounter = 0;
		switch (view.getId()) {
			case R.id.startNow:
				startTracking(projectData);
				analyticsCounter = AppPreferences.getInt("startNow");
				if (analyticsCounter < 3) {
					Toast.makeText(JiffyApplication.instance,
							R.string.access_by_tap_on_project_card,
							Toast.LENGTH_LONG).show();
					AppPreferences.putInt("startNow", ++analyticsCounter);
				}
				break;
			case R.id.stopNow:
				stopTracking(runningTask);
				analyticsCounter = AppPreferences.getInt("stopNow");
				if (analyticsCounter < 3) {
					Toast.makeText(JiffyApplication.instance,
							R.string.access_by_tap_on_project_card,
							Toast.LENGTH_LONG).show();
					AppPreferences.putInt("stopNow", ++analyticsCounter);
				}
				break;
			case R.id.buttonStoppedAt:
				onActiveLongPress(runningTask);
				analyticsCounter = AppPreferences.getInt("stopAt");
				if (analyticsCounter < 3) {
					Toast.makeText(JiffyApplication.instance,
							R.string.access_by_long_press_on_project_card,
							Toast.LENGTH_LONG).show();
					AppPreferences.putInt("stopAt", ++analyticsCounter);
				}
				break;
			case R.id.buttonStartedAt:
				onSelectorTap(projectData);
				analyticsCounter = AppPreferences.getInt("startAt");
				if (analyticsCounter < 3) {
					Toast.makeText(JiffyApplication.instance,
							R.string.access_by_long_press_on_project_card,
							Toast.LENGTH_LONG).show();
					AppPreferences.putInt("startAt", ++analyticsCounter);
				}
				break;
			case R.id.buttonEditEntry:
				analyticsCounter = AppPreferences.getInt("editCurrentTime");
				if (analyticsCounter < 3) {
					Toast.makeText(JiffyApplication.instance,
							R.string.access_by_tap_on_time,
							Toast.LENGTH_LONG).show();
					AppPreferences.putInt("editCurrentTime", ++analyticsCounter);
				}
				Intent intent = new Intent(getContext(),
						EditTimeActivity.class);
				intent.putExtra("time", currentTimeData);
				intent.putExtra("mode", "edit");
				getContext().startActivity(intent);
				break;
			case R.id.buttonEditProject:
				openEditProject();
				break;
			default:
		}
	}

	/**
	 * Without bound project data, nothing is started.
	 */
	private void openEditProject() {
		Intent intent = new Intent(getContext(), EditProjectActivity.class);
		if (projectData != null) {
			intent.putExtra("projectId",
					projectData.getId());
			getContext().startActivity(intent);
		}
	}

	/**
	 * Each of these four forwarders does nothing when the card was given an ItemClickListener
	 * instead of a ProjectActionListener.
	 */
	private void onSelectorTap(TimeTreeData taskData) {
		if (selectorListener != null) {
			selectorListener.onStartAt(taskData);
		}
	}

	private void onActiveLongPress(TimeTreeData taskData) {
		if (selectorListener != null) {
			selectorListener.onStopAt(taskData);
		}
	}

	private void startTracking(TimeTreeData taskData) {
		if (selectorListener != null) {
			selectorListener.onStartNow(taskData);
		}
	}

	private void stopTracking(TimeTreeData taskData) {
		if (selectorListener != null) {
			selectorListener.onStopNow(taskData);
		}
	}

	/**
	 * Clears the selection left from a previous bind of this view, then binds the new project and
	 * restores the task row's horizontal scroll position.
	 */
	public void bindProject(TimeTreeData projectData, int thirdLevelXPosition) {
		selectedData = null;
		setProjectData(projectData);

		colorBlob.setBackgroundColor(projectData.getColor());
		projectNameView.setText(projectData.getName());

		TimeTreeData companyData = TimeDataStore.findById(this.projectData
				.getParentId());
		// INVISIBLE rather than GONE keeps the name line's space when the project has no parent
		// record.
		if (companyData != null) {
			companyNameView.setVisibility(View.VISIBLE);
			companyNameView.setText(companyData.getName());
		} else {
			companyNameView.setVisibility(View.INVISIBLE);
		}

		TimeData time = TimeDataStore.getRunningTime();
		if (time != null && time.getTimeTreeId() == this.projectData.getId()) {
			selectedData = this.projectData;
		}

		// Children are sorted with TimeTreeComparator before the row is built, so the task order
		// follows that comparator.
		List<TimeTreeData> glomp = TimeDataStore.getChildren(projectData.getId());
		Collections.sort(glomp, TimeTreeComparator.getInstance());
		setThirdLevel(glomp);
		thirdLevelScroller.setXPosition(thirdLevelXPosition);
		refreshCards();
	}

	/**
	 * Outside Normal mode, both duration views are made transparent at once, without animation,
	 * and nothing else is updated.
	 */
	public void refreshCards() {
		if (mode != CardMode.Normal) {
			currentTimeWrapper.setAlpha(0);
			totalTimeDurationView.setAlpha(0.0F);
			return;
		}

		// Reads item, so setItem must have been called before a refresh while an entry is running.
		// The running node is kept only if it is this project or one of its direct children.
		if (JiffyApplication.runningTime != null) {
			selectedData = TimeDataStore.findById(JiffyApplication.runningTime
					.getTimeTreeId());
			item.getProjectData();
			List<TimeTreeData> children = TimeDataStore
					.getChildren(item.getProjectData().getId());
			if (item.getProjectData() == selectedData || children.contains(selectedData)) {
				// All is well, selectedData is correct
			} else {
				selectedData = null;
			}
		}

		TimeData data = TimeDataStore.findRunningTime(selectedData);
		if (data != null) {
			Log.d("Card updated", getProjectData().getName() + data + data.getTimeTreeId());

		} else {
			Log.d("Card updated", getProjectData().getName());
		}

		// The tag records where the last fade was headed, so a fade starts only when the
		// visibility state changes.
		if (data == null) {
			if (!currentTimeWrapper.getTag().equals("hiding")) {
				currentTimeWrapper.animate().alpha(0).setDuration(300).start();
				currentTimeWrapper.setTag("hiding");
			}
			currentTimeWrapper.animate().alpha(0).setDuration(300).start();
		} else {
			if (!currentTimeWrapper.getTag().equals("showing")) {
				currentTimeWrapper.animate().alpha(1).setDuration(300).start();
				currentTimeWrapper.setTag("showing");
			}

			long durationMillis = data.getDuration();
			JiffyDuration duration = new JiffyDuration(durationMillis);
			currentTimeDurationView.setHours(duration.getHours());
			currentTimeDurationView.setMinutes(duration.getMinutes());
			// Seconds appear only during the first minute. Example: 45,000 ms shows hours, minutes
			// and seconds; 90,000 ms hides the seconds.
			if (durationMillis < DateUtils.MINUTE_IN_MILLIS) {
				currentTimeDurationView.setSecondsVisible(true);
				currentTimeDurationView.setSeconds(duration.getSeconds());
			} else {
				currentTimeDurationView.setSecondsVisible(false);
			}
		}

		// Do total time for today
		Range today = CalendarComparer.getRange(Calendar.getInstance(),
				RangeUnit.Day);
		// Today's total uses the bound projectData, passing true to TimeDataStore. A zero total
		// fades the view out; otherwise it shows hours and minutes only.
		if (TimeDataStore.getTotalDuration(this.projectData, today, true) == 0) {
			if (!totalTimeDurationView.getView().getTag().equals("hiding")) {
				totalTimeDurationView.getView().animate().alpha(0).setDuration(300)
						.start();
				totalTimeDurationView.getView().setTag("hiding");
			}
		} else {
			long durationMillis = TimeDataStore.getTotalDuration(
					this.projectData, today, true);
			JiffyDuration totalTime = new JiffyDuration(durationMillis);
			totalTimeDurationView.setHours(totalTime.getHours());
			totalTimeDurationView.setMinutes(totalTime.getMinutes());
			if (!totalTimeDurationView.getView().getTag().equals("showing")) {
				totalTimeDurationView.getView().animate().alpha(1).setDuration(300)
						.start();
				totalTimeDurationView.getView().setTag("showing");
			}
		}
	}

	public ProjectListItem getItem() {
		return item;
	}

	/**
	 * A null item is stored without rebinding, so the views keep showing whatever was bound last.
	 */
	public void setItem(ProjectListItem item) {
		this.item = item;
		if (item != null) {
			bindProject(item.getProjectData(), item.getScrollPosition());
		}
	}

	public int getThirdLevelScrollPosition() {
		return thirdLevelScroller.getScrollX();
	}

	/**
	 * INVISIBLE keeps the button's layout space, so the card does not shift when the button is
	 * hidden.
	 */
	public void setOverflowVisibility(boolean visible) {
		overflowButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Both selector modes hide the overflow button and both durations but keep their space. A null
	 * mode fails at the switch.
	 */
	public void setMode(CardMode mode) {
		this.mode = mode;
		switch (mode) {
			case Normal:
				overflowButton.setVisibility(View.VISIBLE);
				currentTimeDurationView.setVisibility(View.VISIBLE);
				totalTimeDurationView.setVisibility(View.VISIBLE);
				break;
			case Selector:
			case Selector_with_break:
				overflowButton.setVisibility(View.INVISIBLE);
				currentTimeDurationView.setVisibility(View.INVISIBLE);
				totalTimeDurationView.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * The overflow panel most recently shown. closeOverflowMenu acts on it, and the field is not
	 * reset when the panel closes.
	 */
	View openOverflowView;

	/**
	 * Needs the card to have been built with a CardStateCallback. The constructors that only take
	 * attributes leave that callback null.
	 */
	public void showOverflowMenu(View overflow) {
		openOverflowView = overflow;
		openOverflowView.setVisibility(View.VISIBLE);

		cardStateCallback.onOverflowOpened(this);

		openOverflowView.setTag("open");
		// The content area is found through the overflow panel's parent, so both must share that
		// parent in the layout.
		View projectContentArea = ((View) openOverflowView.getParent())
				.findViewById(R.id.projectContentArea);

		Animator closeProjectArea = AnimatorInflater
				.loadAnimator(getContext(),
						R.animator.project_card_content_close);
		closeProjectArea.setTarget(projectContentArea);
		closeProjectArea.start();

		Animator openOverflowViewAnim = AnimatorInflater
				.loadAnimator(getContext(),
						R.animator.project_card_overflow_view_open);
		openOverflowViewAnim.setTarget(openOverflowView);
		openOverflowViewAnim.start();

		// Buttons are wired only while the panel is open. closeOverflowMenu removes the listeners
		// again, so a hidden panel takes no clicks.
		setButtonListener(openOverflowView, R.id.buttonStartedAt, this);
		setButtonListener(openOverflowView, R.id.buttonStoppedAt, this);
		setButtonListener(openOverflowView, R.id.buttonEditEntry, this);
		setButtonListener(openOverflowView, R.id.buttonEditProject, this);
	}

	/**
	 * IDs that the given panel does not contain are skipped. Clickability is set to match whether
	 * a listener is given.
	 */
	private void setButtonListener(View parent, int resource,
			OnClickListener clickListener) {
		View view = parent.findViewById(resource);
		if (view != null) {
			view.setOnClickListener(clickListener);
			view.setClickable(clickListener != null);
		}
	}

	/**
	 * Does nothing until some panel has been shown. The OverflowCloseListener is attached to the
	 * closing animation, so its work runs when that animation ends.
	 */
	public void closeOverflowMenu() {
		if (openOverflowView != null) {
			cardStateCallback.onOverflowClosed(this);

			openOverflowView.setTag("close");
			setButtonListener(openOverflowView, R.id.buttonStartedAt, null);
			setButtonListener(openOverflowView, R.id.buttonStoppedAt, null);
			setButtonListener(openOverflowView, R.id.buttonEditEntry, null);
			setButtonListener(openOverflowView, R.id.buttonEditProject, null);

			View projectContentArea = ((View) openOverflowView.getParent())
					.findViewById(R.id.projectContentArea);

			Animator closeProjectArea = AnimatorInflater.loadAnimator(
					getContext(), R.animator.project_card_content_open);
			closeProjectArea.setTarget(projectContentArea);
			closeProjectArea.start();

			Animator openOverflowViewAnim = AnimatorInflater.loadAnimator(
					getContext(), R.animator.project_card_overflow_view_close);
			openOverflowViewAnim.setTarget(openOverflowView);
			openOverflowViewAnim.addListener(new OverflowCloseListener(this));

			openOverflowViewAnim.start();
		}
	}

	/**
	 * Recomputes the selection from the running entry. The entry's node counts only if it, or its
	 * parent, is this card's project object, compared by reference.
	 */
	public void refreshSelection() {
		selectedData = null;
		TimeData currentTimeData = TimeDataStore.getRunningTime();
		if (currentTimeData != null) {
			TimeTreeData taskData;
			taskData = TimeDataStore.findById(currentTimeData.getTimeTreeId());
			TimeTreeData parent = TimeDataStore.getParent(taskData);

			if (taskData == projectData || parent == projectData) {
				selectedData = taskData;
			}
		}

		// Every task view is updated, so a task that was selected before is deselected when
		// tracking moved elsewhere.
		for (int i = 0; i < thirdLevelList.getChildCount(); ++i) {
			View taskItem = thirdLevelList.getChildAt(i);
			taskItem.setSelected(((TimeTreeData) taskItem
					.getTag(R.integer.timeTreeDataTag)) == selectedData);
		}

		refreshCards();
	}
}
