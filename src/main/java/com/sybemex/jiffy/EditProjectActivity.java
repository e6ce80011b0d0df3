/*
 * Edits one time owner (a Project) in the project layout, with the same presenter and callback
 * flow as the customer editor. Here the TimeOwnerEditor is built with byte argument 1 and restored
 * before the layout is inflated. Besides the delete and work-time dialogs, it also handles
 * choosing a parent. A result of type owner sets the parent directly, while type add opens an
 * editor for a new owner whose result then becomes the parent. A second onSaveInstanceState
 * overload also writes the owner's fields into the bundle.
 */
package com.sybemex.jiffy;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import android.view.Menu;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentTransaction;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import com.sybemex.jiffy.mediate.JUID;

import java.util.UUID;

import androidx.fragment.app.Fragment;
import app.model2.Project;
import app.progress.OwnerCallbacks;
import app.dialog.ColorSelectedCallback;
import unnamed.EditHeader;
import unnamed.ResourceHolder;
import app.dialog.ColorSelectDialog;
import unnamed.ServiceLocator;
import app.args.EditActivityRoute;
import unnamed.TimeOwnerEditor;
import app.jiffy.util.JiffyUtils;
import unnamed.EmptyHolder;
import unnamed.Analytics;
import unnamed.OwnerEditCallbacks;
import com.sybemex.jiffy.fragments.dialogs.ProjectDeleteDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import app.data.query.TimerOwnerRepo;
import app.binding.EditProjectBinding;
import unnamed.ChangeWorkTimeGroupDialog;

public class EditProjectActivity extends FragmentActivity implements ColorSelectedCallback, OwnerEditCallbacks,
        OwnerCallbacks {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * statusText in this binding shows the parent owner's name, and titleText shows the chosen
     * work-time label.
     */
    public EditProjectBinding binding;
    /**
     * Kept as a field, unlike in the customer editor, and bound to the layout as its view model.
     */
    public EmptyHolder model;
    public EditHeader headerHelper;
    public ResourceHolder toolbarHelper;
    /**
     * Built in onCreate before the layout exists, and every callback here reads its timeOwner.
     */
    public TimeOwnerEditor presenter;

    @Override
    public final void onColorSelected(int color) {
        // Changes only the in-memory owner's color, then refreshBinding updates the bound views.
        TimeOwnerEditor editor = presenter;
        editor.timeOwner.setColor(color);
        editor.refreshBinding();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                          Intent data) {
        // Request codes: 1 is the delete confirmation from pickOwner, 2 the work-time dialog from
        // onConflict, 3 a parent choice, and 4 a newly created owner to use as the parent. Any
        // other code goes to super.
        switch (requestCode) {
            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    TimeOwnerEditor editor = presenter;
                    Project owner = editor.timeOwner;
                    // Re-applies the owner's own position through setLevelRecursively and clears
                    // askWorkGroup before saving, once the work-time change is confirmed.
                    TimeOwnerEditor.setLevelRecursively(owner, owner.position);
                    editor.askWorkGroup = false;
                    editor.saveAndTrack();
                }
                return;
            }
            case 3: {
                if (resultCode == Activity.RESULT_OK) {
                    // The type extra picks the branch: owner means an existing owner was chosen by
                    // id, and add means a new one should be created. Any other type changes
                    // nothing.
                    final String ownerType = data.getStringExtra("type");
                    if (ownerType.equals("owner")) {
                        // The ownerId string is parsed into a UUID and looked up in the task tree.
                        // A match becomes the parent and fills statusText, and no match leaves
                        // both unchanged.
                        final UUID parentId = JUID.fromString(
                                data.getStringExtra("ownerId"));
                        final ServiceLocator locator = ServiceLocator.instance;
                        final Project parent = ServiceLocator.getTaskTree()
                                .findOwner(parentId);
                        if (parent != null) {
                            binding.statusText.setText(parent.name);
                            presenter.setParentOwner(parent);
                        }
                    } else if (ownerType.equals("add")) {
                        Intent intent = new EditActivityRoute(null, null, "Edit Owner", 0).createIntent(this);
                        // The new-owner editor reports back under request code 4, which is handled
                        // below.
                        startActivityForResult(intent, 4);
                    }
                }
                return;
            }
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    TimeOwnerEditor editor = presenter;
                    // Deletes the owner together with its children, then onDeleted sets RESULT_OK
                    // and finishes. The deletion is logged as Delete Project with the presenter's
                    // source name.
                    JiffyUtils.deleteWithChildren(editor.timeOwner);
                    editor.listener.onDeleted();
                    Analytics.logEvent("Managing", "Delete Project", editor.sourceName);
                    ActivityCompat.finishAfterTransition(this);
                }
                return;
            }
            case 4: {
                if (resultCode == Activity.RESULT_OK) {
                    final ServiceLocator locator2 = ServiceLocator.instance;
                    final TimerOwnerRepo taskTree = ServiceLocator.getTaskTree();
                    // The new owner's id is read from the returned ownerId extra and looked up in
                    // the task tree. The owner found fills statusText and becomes the parent.
                    final UUID ownerId = JUID.fromString(data.getStringExtra("ownerId"));
                    final Project parent2 = taskTree.findOwner(ownerId);
                    binding.statusText.setText(parent2.name);
                    presenter.setParentOwner(parent2);
                }
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void cancel() {
        setResult(Activity.RESULT_CANCELED);
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public final void onDeleted() {
        setResult(Activity.RESULT_OK);
        // Sets RESULT_OK with no data, unlike onSuccess, which adds the ownerId.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public final boolean isEditingDisabled() {
        // Always returns false, so this screen never reports editing as disabled.
        return false;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new EmptyHolder();
        // The presenter is created and restored before setContentView, so this activity's binding
        // field is still null while restoreState runs.
        presenter = new TimeOwnerEditor(this, model, this, (byte) 1);
        presenter.restoreState(savedInstanceState, getIntent());
        binding = (EditProjectBinding) DataBindingUtil.setContentView(this, R.layout.owner_project_edit_dialog);
        headerHelper = new EditHeader((binding.includedBinding), this);
        toolbarHelper = new ResourceHolder(this);
        // In mode 1 the color button is hidden, as in the customer editor.
        headerHelper.colorButton.setVisibility(presenter.mode == 1 ? View.GONE : View.VISIBLE);
        binding.setViewModel(model);
        binding.setActivity(this);

        // In mode 1 the view is refreshed once through onRefresh, which runs on the UI thread.
        if (presenter.mode == 1) {
            onRefresh();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter stores its own state, and restoreState in onCreate receives this bundle
        // back when the activity is recreated.
        presenter.saveState(outState);
    }

    @Override
    public final void onSaveInstanceState(Bundle state,
                                             PersistableBundle ppState) {
        // The platform calls this overload only for activities that persist across reboots. It
        // writes the owner's id, name, color, parent id and work-time position into state under
        // prefixed keys.
        super.onSaveInstanceState(state, ppState);
        String savedOwnerId = presenter.timeOwner.getUuid().toString();
        String savedOwnerName = presenter.timeOwner.name;
        int savedOwnerColor = presenter.timeOwner.getColor();
        UUID savedOwnerParentId = presenter.timeOwner.parentUuid;
        int savedWorkTime = presenter.timeOwner.position;

        state.putString("com.sybemex.jiffy.ownerId", savedOwnerId);
        state.putString("com.sybemex.jiffy.ownerName", savedOwnerName);
        state.putInt("com.sybemex.jiffy.ownerColor", savedOwnerColor);
        state.putString("com.sybemex.jiffy.parentId", savedOwnerParentId.toString());
        state.putInt("com.sybemex.jiffy.workTime", savedWorkTime);
    }

    public void onColorClick(View view) {
        int color = presenter.timeOwner.getColor();
        FragmentManager manager = getSupportFragmentManager();
        // An earlier dialog under the colorselect tag is removed before the project color dialog
        // opens with the owner's current color.
        Fragment existing = manager.findFragmentByTag("colorselect");
        if (existing != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(existing);
            transaction.commit();
        }
        ColorSelectDialog.newInstance(R.string.title_dialog_select_project_color, color).show(manager, "colorselect");
    }

	@Override
	public final void pickOwner() {
		// Starts the project delete confirmation under request code 1, which onActivityResult
		// turns into a deletion on RESULT_OK.
		startActivityForResult(ProjectDeleteDialog.createIntent(
				this, this.presenter.timeOwner), 1);
	}

	@Override
	public final void onSuccess() {
		Intent intent = getIntent();
		// The caller gets back the launching intent with the owner's UUID string under ownerId.
		intent.putExtra("ownerId", this.presenter.timeOwner.getUuid().toString());
		setResult(Activity.RESULT_OK, intent);
        ActivityCompat.finishAfterTransition(this);
	}

	@Override
	public final void saveName() {
		// When isNameUnique returns true for the text in nameInput, the method returns without
		// saving. Otherwise that text becomes the owner's name and saveAndTrack runs.
		if (presenter.isNameUnique(this.binding.nameInput.getText().toString())) {
			return;
		}
		this.presenter.timeOwner.setName(this.binding.nameInput.getText().toString());
		this.presenter.saveAndTrack();
	}

	@Override
	public final void onConflict(Project owner, String ownerId,
			int requestCode) {
        // The dialog's result returns under request code 2, while the requestCode argument only
        // travels inside the dialog's intent.
        ActivityCompat.startActivityForResult(this, ChangeWorkTimeGroupDialog.createIntent(this, owner,
				ownerId, requestCode),
				2, null);
	}

    public void showTrackToInfo(View v) {
        // Opens the same work-time help page as the customer editor through ACTION_VIEW, then logs
        // it with the source Edit Owner.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://timetracker.example/set-up-work-time-non-work-time-tracking"));
        startActivity(i);
        Analytics.logEvent("Url", "https://timetracker.example/set-up-work-time-non-work-time-tracking", "Edit Owner");
    }

    public void showTrackToMenu(View v) {
        // Item ids 0 and 1 are what the menu listener receives, for non-work time and work
        // time. These labels are literal strings, not resources.
        PopupMenu popup = new PopupMenu(this, v, 17);
        Menu menu = popup.getMenu();
        menu.add(0, 0, 0, "Non work time");
        menu.add(0, 1, 1, "Work time");
        popup.setOnMenuItemClickListener(item -> {
            // The item id is stored as the position, then mirrored into the binding when both the
            // binding and the owner exist.
            presenter.timeOwner.setPosition(item.getItemId());
            if (presenter.binding != null && presenter.timeOwner != null) {
                presenter.binding.position = presenter.timeOwner.position;
                presenter.binding.notifyPropertyChanged(125);
            }
            // titleText shows the chosen item's title, and the stored position is not read back
            // for it.
            binding.titleText.setText(item.getTitle());
            return true;
        });
        popup.show();
    }

    @Override
    public final void onRefresh() {
        // Posted to the UI thread, so it also runs after onCreate when restoreState calls it before
        // the layout exists.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> binding.nameInput.requestFocus());
    }
}
