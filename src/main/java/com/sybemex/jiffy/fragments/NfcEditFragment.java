/*
 * Edits one NFC badge: its name and the single project or special action it is linked to. onCreate
 * finds the badge, and it stays in the badge field for the rest of the lifecycle. onCreateView
 * shows the badge's name and its first project id. onTimeTreeSelected swaps in a new project and
 * enables the accept action. The options menu then saves, deletes or discards the badge and closes
 * the editor. onCreate must run before the view and menu callbacks, because they read the badge
 * fields.
 */
package com.sybemex.jiffy.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.NfcBadge;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.data.TimeTreeData;
import com.sybemex.jiffy.dialogs.TimeTreeSelectListener;
import com.sybemex.jiffy.helpers.TypefaceHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NfcEditFragment extends JiffyFragment implements
		TimeTreeSelectListener {
	private LayoutInflater inflater;
	private EditText badgeNameEdit;
	private ViewGroup selectedItemContainer;
	private MenuItem acceptMenuItem;
	/**
	 * Set only in onCreate, and only when saved state or arguments exist. Its project id list is
	 * expected to hold at most one entry, the one this screen shows.
	 */
	private NfcBadge badge = null;

	public NfcEditFragment() {
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state wins over arguments. Saved state carries the whole parcelled badge,
		// including an unsaved project choice; arguments usually carry only "badgeId".
		Bundle restore = savedInstanceState;
		if (restore == null) {
			if (getArguments() != null)
				restore = getArguments();
		}

		if (restore != null) {
			// A missing "badgeId" key reads as 0. The id is matched against stored badges, and a
			// new empty badge with that id is made when none matches.
			Long badgeId = restore.getLong("badgeId");
			badge = restore.getParcelable("badge");
			if (badge == null) {
				for (NfcBadge b : TimeDataStore.getNfcBadges()) {
					if (b.getId() == badgeId)
						badge = b;
				}
				if (badge == null)
					badge = new NfcBadge(badgeId);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.nfc_edit_fragment, container, false);
		badgeNameEdit = (EditText) v.findViewById(R.id.editNfcBadegName);
		selectedItemContainer = (ViewGroup) v
				.findViewById(R.id.selectedTimeTreeItem);
		this.inflater = inflater;
		// Shows the "select project" placeholder first, so the container has a row even for a
		// badge without projects. The badge's first project id then replaces it.
		showSelectedProject((Long) null);
		if (badge != null) {
			badgeNameEdit.setText(badge.getName());
			if (badge.getProjectIds().size() > 0)
				showSelectedProject(badge.getProjectIds().get(0));
		}
		TypefaceHelper.applyTypeface((ViewGroup) v,
				JiffyApplication.defaultTypeface);
		return v;
	}

	/**
	 * Rebuilds the container with exactly one row. A null id gives the prompt row, -2 gives the
	 * stop-all row, -5 and -1 give the toggle row, and any other id gives a row built from the
	 * project tree. Each row opens the picker through NfcProjectClickListener when tapped.
	 */
	private void showSelectedProject(Long projectId) {
		View child = null;
		selectedItemContainer.removeAllViews();
		if (projectId == null) {
			child = inflater.inflate(R.layout.text_select_project, null);
		} else if (projectId == -2L) {
			// Special id: stop all projects
			child = inflater.inflate(R.layout.list_item_project_stop_all, null);
			child.setBackgroundDrawable(null);
		} else if (projectId == -5L || projectId == -1L) {
			// Special ids: timer toggle
			child = inflater.inflate(R.layout.list_item_project_toggle, null);
			child.setBackgroundDrawable(null);
		} else {
			child = inflater.inflate(R.layout.item_project_select, null);
			TextView companyName = (TextView) child
					.findViewById(R.id.companyName);
			TextView projectName = (TextView) child
					.findViewById(R.id.projectName);
			TextView thirdLevelName = (TextView) child
					.findViewById(R.id.thirdLevelName);
			View colorBlob = child.findViewById(R.id.colorBlob);
			TimeTreeData ttd = TimeDataStore.getTimeTreeData(projectId);
			// The third level line starts hidden and is shown only when the selected item is at
			// level 2.
			thirdLevelName.setVisibility(View.GONE);
			if (ttd != null) {
				// Falls through to fill in the parent levels as well
				switch (ttd.getLevel()) {
				// Example: a level 2 task puts its own name in the third line. The code then walks
				// up to its level 1 parent for the project name and colour, then to the level 0
				// parent for the company name. A level 0 item fills only the company name.
				case 2:
					thirdLevelName.setVisibility(View.VISIBLE);
					thirdLevelName.setText(ttd.getName());
					ttd = TimeDataStore.getTimeTreeData(ttd.getParentId());
				case 1:
					projectName.setText(ttd.getName());
					colorBlob.setBackgroundColor(ttd.getColor());
					ttd = TimeDataStore.getTimeTreeData(ttd.getParentId());
				case 0:
					companyName.setText(ttd.getName());
				}
			}
		}
		TypefaceHelper.applyTypeface((ViewGroup) child,
				JiffyApplication.defaultTypeface);
		selectedItemContainer.addView(child);
		child.setOnClickListener(new NfcProjectClickListener(this));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
		getActivity().getActionBar().setHomeButtonEnabled(false);
		getActivity().getActionBar().setDisplayShowCustomEnabled(false);

		inflater.inflate(R.menu.edit_dialog_menu, menu);
		acceptMenuItem = menu.findItem(R.id.dialog_accept);
		MenuItem deleteMenuItem = menu.findItem(R.id.dialog_delete);
		// A badge with no project cannot be accepted or deleted yet. onTimeTreeSelected enables
		// accept later, and delete stays hidden for this menu.
		if (badge.getProjectIds().size() == 0) {
			acceptMenuItem.setEnabled(false);
			deleteMenuItem.setVisible(false);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.dialog_cancel:
			closeEditor();
			break;
		case R.id.dialog_delete:
			TimeDataStore.deleteNfcBadge(badge);
			closeEditor();
			break;
		case R.id.dialog_accept:
			saveBadge();
			closeEditor();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	/**
	 * When this fragment is the bottom of the back stack, the whole activity closes; otherwise
	 * only this fragment is popped.
	 */
	private void closeEditor() {
		if (getFragmentManager().getBackStackEntryCount() == 0)
			getActivity().finish();
		else
			getFragmentManager().popBackStack();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The whole badge is parcelled, so onCreate can restore it without a store lookup and keep
		// the unsaved project choice.
		outState.putParcelable("badge", badge);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onTimeTreeSelected(TimeTreeData item) {
		// Clears the list before adding, so the badge keeps exactly one project. acceptMenuItem
		// must already exist, so the menu has to be created before a selection arrives.
		if (badge != null) {
			badge.getProjectIds().clear();
			badge.addProjectId(item.getId());
			showSelectedProject(item.getId());
			acceptMenuItem.setEnabled(true);
		}
	}

	private void saveBadge() {
		String name = badgeNameEdit.getText().toString();
		// An empty name gets the lowest free "NFC n" name, starting at 1. Example: with "NFC 1"
		// and "NFC 2" taken, the loop tests 1, then 2, then stops at "NFC 3"; count++ moves on
		// after each test.
		if (TextUtils.isEmpty(name)) {
			// Find the first unused default name
			List<NfcBadge> list = TimeDataStore.getNfcBadges();
			Set<String> nameSet = new HashSet<String>();
			for (NfcBadge b : list)
				nameSet.add(b.getName());
			int count = 1;
			while (nameSet.contains(name = "NFC " + count++))
				;
		}
		badge.setName(name);
		TimeDataStore.saveNfcBadge(badge);
	}
}
