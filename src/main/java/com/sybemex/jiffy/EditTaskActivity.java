/*
 * Screen for editing one task record, built around a data-bound layout and a presenter that owns
 * the task (timeOwner), its parent and its saved state. onCreate wires a background
 * name-suggestion loader whose results arrive on the main thread, lets the presenter restore
 * state, then pushes name, parent name, position and a uniqueness flag into the shared
 * ProjectBinding. User actions (colour dialog, track-to popup, delete confirmation, owner picker)
 * change the presenter's task and refresh that binding. Child screens report back through
 * onActivityResult by request code, and each finishing path sets a result before
 * finishAfterTransition.
 */
package com.sybemex.jiffy;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import androidx.appcompat.widget.PopupMenu;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.sybemex.jiffy.mediate.JUID;

import androidx.fragment.app.Fragment;
import unnamed.Analytics;
import app.dialog.ColorSelectDialog;
import unnamed.EditTaskBinding;
import app.dispatch.DispatchAdapter;
import android.os.Handler;
import android.os.Looper;
import tasks.TaskQueueImpl;
import unnamed.TaskNameSuggestions;
import app.progress.OwnerCallbacks;
import androidx.fragment.app.FragmentActivity;
import app.dialog.ColorSelectedCallback;
import app.args.EditActivityRoute;
import com.sybemex.jiffy.fragments.dialogs.TaskDeleteDialog;
import app.jiffy.util.JiffyUtils;
import unnamed.EditHeader;
import unnamed.PaletteColors;
import app.model2.Project;
import unnamed.ProjectBinding;
import unnamed.ResourceHolder;
import unnamed.ServiceLocator;
import unnamed.OwnerEditCallbacks;
import unnamed.TimeOwnerEditor;
import androidx.databinding.DataBindingUtil;

public class EditTaskActivity extends FragmentActivity
		implements OwnerEditCallbacks, OwnerCallbacks, ColorSelectedCallback
{
	public ResourceHolder helper;
	public EditHeader ownerSection;
	public EditTaskBinding binding;
	public TimeOwnerEditor presenter;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// setContentView both inflates the layout and returns its binding, so ownerSection can
		// only be built after it, from the included page actions.
		this.binding = (EditTaskBinding) DataBindingUtil.setContentView(this, R.layout.owner_task_edit_dialog);
		this.ownerSection = new EditHeader(this.binding.includedPageActions, this);

		float[] palette = PaletteColors.alphas;
		// The task names are loaded in the background and handed to the name input's suggestions
		// on the main thread.
		TaskQueueImpl nameSuggestions = new TaskQueueImpl(new TaskNameSuggestions());
		// The handler and listener are assigned before start() so every suggestion result is
		// delivered through the main looper.
		nameSuggestions.handler = new Handler(Looper.getMainLooper());
		nameSuggestions.listener = new DispatchAdapter(18, this)::onResult;
		nameSuggestions.start();

		//noinspection ConstantConditions
		this.presenter = new TimeOwnerEditor(this, null, this, (byte) 2);
		// Must run before anything below reads presenter.mode, timeOwner or parentTimeOwner; it is
		// given both the saved bundle and the launch intent.
		this.presenter.restoreState(savedInstanceState, getIntent());

		this.helper = new ResourceHolder(this);

		// Mode 1 hides the colour button; any other mode shows it.
		this.ownerSection.colorButton.setVisibility(this.presenter.mode == 1 ?
				View.GONE : View.VISIBLE);

		this.binding.setTask(new ProjectBinding());
		// The presenter holds the same ProjectBinding instance the layout renders, so later writes
		// through presenter.binding reach the views.
		this.presenter.binding = this.binding.mTask;
		this.presenter.refreshBinding();

		// Push the current values into the data binding (numbers are binding property ids)
		ProjectBinding nameBinding = this.presenter.binding;
		// Each push checks both the binding and the source object, so a missing owner or parent
		// leaves that property untouched.
		if (nameBinding != null)
		{
			Project owner = this.presenter.timeOwner;
			if (owner != null)
			{
				nameBinding.name = owner.name;
				nameBinding.notifyPropertyChanged(63);
			}
		}
		ProjectBinding parentBinding = this.presenter.binding;
		if (parentBinding != null)
		{
			Project parent = this.presenter.parentTimeOwner;
			if (parent != null)
			{
				parentBinding.parentName = parent.name;
				parentBinding.notifyPropertyChanged(70);
			}
		}
		ProjectBinding trackToBinding = this.presenter.binding;
		if (trackToBinding != null)
		{
			Project owner = this.presenter.timeOwner;
			if (owner != null)
			{
				trackToBinding.position = owner.position;
				trackToBinding.notifyPropertyChanged(125);
			}
		}
		ProjectBinding validationBinding = this.presenter.binding;
		if (validationBinding != null)
		{
			// Unlike the blocks above, timeOwner is dereferenced directly, so restoreState must
			// leave a non-null task here.
			validationBinding.nameUnique = this.presenter.isNameUnique(this.presenter.timeOwner.name);
			validationBinding.notifyPropertyChanged(123);
		}

		this.binding.setActivity(this);

		this.presenter.timeOwner.getColor();

		// Forward focus order: name input, colour row, customer row, then the page action bar.
		this.binding.customerInput.setNextFocusForwardId(this.binding.colorRow.getId());
		this.binding.colorRow.setNextFocusForwardId(this.binding.customerRow.getId());
		this.binding.customerRow.setNextFocusForwardId(this.binding.includedPageActions.rootLayout.getId());
	}

	@Override
	public final boolean isEditingDisabled()
	{
		return false;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// The presenter writes its state into outState; restoreState reads it back when the
		// activity is recreated.
		this.presenter.saveState(outState);
	}

	public void onColorClick(View v)
	{
		int currentColor = this.presenter.timeOwner.getColor();

		FragmentManager fm = getSupportFragmentManager();
		// Removing any dialog already tagged "colorselect" keeps at most one colour dialog with
		// that tag on screen.
		Fragment prev = fm.findFragmentByTag("colorselect");

		if (prev != null)
		{
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(prev);
			ft.commit();
		}

		ColorSelectDialog.newInstance(com.sybemex.jiffy.R.string.title_dialog_select_task_color, currentColor)
				.show(fm, "colorselect");
	}

	@Override
	public final void onColorSelected(int color)
	{
		this.presenter.timeOwner.setColor(color);
		// The colour is stored on the task first, then refreshBinding copies task values into the
		// views.
		this.presenter.refreshBinding();

		this.presenter.timeOwner.getColor();
	}

	@Override
	public final void onConflict(Project selectedOwner, String name, int depth)
	{
		int defaultValue = DEFAULT_CODE;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 1: owner selection result, 2: delete confirmation result
		switch (requestCode)
		{
			case 1:
			{
				if (resultCode == Activity.RESULT_OK)
				{
					// equals is called on this extra directly, so every OK result for request 1
					// must carry a "type" extra.
					String selectionType = data.getStringExtra("type");
					if (selectionType.equals("owner"))
					{
						ServiceLocator locator = ServiceLocator.INSTANCE;
						// The owner is looked up by the UUID string in "ownerId"; its name fills
						// the project field and it becomes the presenter's parent.
						Project owner = ServiceLocator.getRepository()
								.findById(JUID.fromString(data.getStringExtra("ownerId")));
						this.binding.projectName.setText(owner.name);
						this.presenter.setParentOwner(owner);
					}
					else if (selectionType.equals("add"))
					{
						Intent next = new EditActivityRoute(null, null, "Edit Owner", 1).createIntent(this);
						// Reusing request code 1 routes the new owner editor's result back into
						// this same case.
						startActivityForResult(next, 1);
					}
				}
				break;
			}
			case 2:
			{
				if (resultCode == Activity.RESULT_OK)
				{
					// Children are deleted with the task before the listener is told, the event is
					// logged with the presenter's source name, and the screen closes.
					JiffyUtils.deleteWithChildren(this.presenter.timeOwner);
					this.presenter.listener.onDeleted();
					Analytics.logEvent("Managing",
							"Delete Task",
							this.presenter.sourceName);
					ActivityCompat.finishAfterTransition(this);
				}
				break;
			}
			default:
				// Codes other than 1 and 2 go to the superclass so fragment requests still get
				// their results.
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static final int DEFAULT_CODE = 0;

	@Override
	public final void saveName()
	{
		// When isNameUnique returns true for the typed text the method returns without saving;
		// otherwise the name is set and saveAndTrack runs.
		if (this.presenter.isNameUnique(this.binding.customerInput.getText().toString()))
		{
			return;
		}

		this.presenter.timeOwner.setName(this.binding.customerInput.getText().toString());
		this.presenter.saveAndTrack();
	}

	@Override
	public final void cancel()
	{
		setResult(Activity.RESULT_CANCELED);
		int transitionMode = DEFAULT_CODE;
		ActivityCompat.finishAfterTransition(this);
	}

	@Override
	public final void onSuccess()
	{
		Intent originalData = getIntent();
		// The launch intent is returned as the result with the task's UUID added, so the caller
		// learns which task was edited.
		originalData.putExtra("ownerId", this.presenter.timeOwner.getUuid().toString());
		setResult(Activity.RESULT_OK, originalData);
		ActivityCompat.finishAfterTransition(this);
	}

	@Override
	public final void onDeleted()
	{
		setResult(Activity.RESULT_OK);
		int transitionMode = DEFAULT_CODE;
		ActivityCompat.finishAfterTransition(this);
	}

	@Override
	public final void pickOwner()
	{
		// Request code 2 sends the confirmation result to the delete branch of onActivityResult.
		Intent intent = TaskDeleteDialog.createIntent(this, this.presenter.timeOwner);
		startActivityForResult(intent, 2);
	}

	@Override
	public final void onRefresh()
	{
		// runOnUiThread runs the focus request at once on the main thread, or posts it there from
		// any other thread.
		runOnUiThread(() -> this.binding.customerInput.requestFocus());
	}

	public void showTrackToInfo(View view)
	{
		String infoUrl = "https://app.example/set-up-work-time-non-work-time-tracking";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(infoUrl));
		startActivity(i);
		// Logged with the link as label and "Edit Owner" as the source.
		Analytics.logEvent("Url",
				infoUrl,
				"Edit Owner");
	}

	public void showTrackToMenu(View view)
	{
		PopupMenu popup = new PopupMenu(this, view, 17);
		Menu menu = popup.getMenu();
		// Item ids double as position values: picking the work-time entry calls setPosition(1),
		// non-work time setPosition(0).
		menu.add(0, 0, 0, getString(R.string.non_work_time_label));
		menu.add(0, 1, 1, getString(R.string.work_time_label));
		popup.setOnMenuItemClickListener(item -> {
			this.presenter.timeOwner.setPosition(item.getItemId());
			if (this.presenter.binding != null && this.presenter.timeOwner != null)
			{
				// Same push as in onCreate, using binding property id 125, so the chosen position
				// shows immediately.
				this.presenter.binding.position = this.presenter.timeOwner.position;
				this.presenter.binding.notifyPropertyChanged(125);
			}
			return true;
		});
		popup.show();
	}
}
