/*
 * Edits one time owner (a Project) in the customer layout. onCreate inflates the data-bound layout
 * and builds a TimeOwnerEditor presenter, which restores the owner from the saved bundle or the
 * launch intent. It then copies the owner's name, parent name, work-time position and name
 * uniqueness into the presenter's binding. The activity passes itself to the presenter as both
 * callback interfaces it implements. Deletion and work-time changes run through dialogs started
 * for a result and answered in onActivityResult, and each outcome sets a result and finishes with
 * a transition.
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
import android.view.View;

import androidx.fragment.app.Fragment;
import unnamed.ProjectBinding;
import app.model2.Project;
import app.progress.OwnerCallbacks;
import app.dialog.ColorSelectedCallback;
import unnamed.EditHeader;
import unnamed.ResourceHolder;
import app.dialog.ColorSelectDialog;
import unnamed.EmptyHolder;
import unnamed.TimeOwnerEditor;
import app.jiffy.util.JiffyUtils;
import unnamed.EditCustomerBinding;
import unnamed.DeleteCustomerDialog;
import unnamed.Analytics;
import unnamed.OwnerEditCallbacks;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import unnamed.ChangeWorkTimeGroupDialog;

public class EditCustomerActivity extends FragmentActivity implements ColorSelectedCallback, OwnerEditCallbacks,
        OwnerCallbacks {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Set by setContentView in onCreate and read later by saveName, onRefresh and the work-time
     * menu, so none of these may run before onCreate.
     */
    public EditCustomerBinding binding;
    /**
     * Wraps the included header binding, and onCreate only uses it to show or hide the color
     * button.
     */
    public EditHeader headerHelper;
    public ResourceHolder toolbarHelper;
    /**
     * Holds the owner being edited, its parent, the mode and the project binding, and most
     * callbacks here read or change presenter.timeOwner.
     */
    public TimeOwnerEditor presenter;

    /**
     * Changes only the in-memory owner's color, then calls refreshBinding so the bound views pick
     * up the new value.
     */
    @Override
    public final void onColorSelected(int color) {
        TimeOwnerEditor editor = presenter;
        editor.timeOwner.setColor(color);
        editor.refreshBinding();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                          Intent data) {
        // Request codes: 1 is the delete confirmation started by pickOwner, and 2 is the work-time
        // dialog started by onConflict. Any other code goes to super.
        switch (requestCode) {
            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    TimeOwnerEditor editor = presenter;
                    Project owner = editor.timeOwner;
                    // The owner's own work-time position is applied again, and askWorkGroup is cleared
                    // before saving, once the user confirms the work-time change.
                    TimeOwnerEditor.setLevelRecursively(owner, owner.position);
                    editor.askWorkGroup = false;
                    editor.saveAndTrack();
                }
                // Returning here keeps a handled request code from also reaching super.
                return;
            }
            case 1: {
                if (resultCode == Activity.RESULT_OK) {
                    TimeOwnerEditor editor = presenter;
                    // The owner is deleted first. onDeleted then sets RESULT_OK, and the activity
                    // is finished a second time below.
                    JiffyUtils.deleteWithChildren(editor.timeOwner);
                    editor.listener.onDeleted();
                    Analytics.logEvent("Managing", "Delete Customer", editor.sourceName);
                    ActivityCompat.finishAfterTransition(this);
                }
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Leaves without changes and reports RESULT_CANCELED to the caller.
     */
    @Override
    public final void cancel() {
        setResult(Activity.RESULT_CANCELED);
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Sets RESULT_OK with no data, so the caller gets no ownerId extra after a deletion, unlike
     * onSuccess.
     */
    @Override
    public final void onDeleted() {
        setResult(Activity.RESULT_OK);
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Always returns false, so this screen never reports editing as disabled.
     */
    @Override
    public final boolean isEditingDisabled() {
        return false;
    }

    /**
     * The order matters: the presenter has to restore its owner before the color button check and
     * the binding blocks below, which read its mode and timeOwner. In mode 1 the color button is
     * hidden.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (EditCustomerBinding) DataBindingUtil.setContentView(this, R.layout.owner_customer_edit_dialog);
        headerHelper = new EditHeader((binding.includedBinding), this);
        toolbarHelper = new ResourceHolder(this);
        EmptyHolder model = new EmptyHolder();
        presenter = new TimeOwnerEditor(this, model, this, (byte) 0);
        presenter.restoreState(savedInstanceState, getIntent());
        headerHelper.colorButton.setVisibility(presenter.mode == 1 ? View.GONE : View.VISIBLE);
        binding.setProject(model);
        // binding must be set before refreshBinding and the blocks below, since each of them
        // reads it.
        presenter.binding = binding.projectItem;
        presenter.refreshBinding();
        ProjectBinding nameBinding = presenter.binding;
        // Each block below copies one owner value into the project binding and then notifies that
        // property by its generated id, so the bound views update. The name, parent and position
        // blocks do nothing when the owner or parent is null.
        if (nameBinding != null) {
            Project owner = presenter.timeOwner;
            if (owner != null) {
                nameBinding.name = owner.name;
                nameBinding.notifyPropertyChanged(63);
            }
        }
        ProjectBinding parentBinding = presenter.binding;
        if (parentBinding != null) {
            Project parent = presenter.parentTimeOwner;
            if (parent != null) {
                parentBinding.parentName = parent.name;
                parentBinding.notifyPropertyChanged(70);
            }
        }
        ProjectBinding workTimeBinding = presenter.binding;
        if (workTimeBinding != null) {
            Project owner = presenter.timeOwner;
            if (owner != null) {
                workTimeBinding.position = owner.position;
                workTimeBinding.notifyPropertyChanged(125);
            }
        }
        ProjectBinding uniqueBinding = presenter.binding;
        if (uniqueBinding != null) {
            // nameUnique is recomputed through isNameUnique from the owner's current name.
            uniqueBinding.nameUnique = presenter.isNameUnique(presenter.timeOwner.name);
            uniqueBinding.notifyPropertyChanged(123);
        }
        // Makes this activity available to the layout's binding expressions.
        binding.setActivity(this);

        presenter.timeOwner.getColor();
        // Sets keyboard focus order: name input, then the row, then the actions, then the header
        // root.
        binding.projectInput.setNextFocusForwardId(binding.rowLayout.getId());
        binding.rowLayout.setNextFocusForwardId(binding.actionsLayout.getId());
        binding.actionsLayout.setNextFocusForwardId(binding.includedBinding.rootLayout.getId());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter stores its own state, and restoreState in onCreate receives this bundle
        // back when the activity is recreated.
        presenter.saveState(outState);
    }

    /**
     * An earlier dialog under the colorselect tag is removed first, so two do not pile up. The new
     * dialog starts from the owner's current color, and onColorSelected is the callback that
     * applies a choice.
     */
    public void onColorClick(View view) {
        int color = presenter.timeOwner.getColor();
        FragmentManager manager = getSupportFragmentManager();
        Fragment existing = manager.findFragmentByTag("colorselect");
        if (existing != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(existing);
            transaction.commit();
        }
        ColorSelectDialog.newInstance(R.string.title_dialog_select_customer_color, color).show(manager, "colorselect");
    }

    /**
     * Starts the delete confirmation under request code 1, and onActivityResult deletes only if it
     * returns RESULT_OK.
     */
    @Override
    public final void pickOwner() {
        startActivityForResult(DeleteCustomerDialog.createIntent(presenter
                .timeOwner, this), 1);
    }

    /**
     * runOnUiThread lets any thread call this. On the UI thread the focus request runs at once,
     * and from any other thread it is posted.
     */
    @Override
    public final void onRefresh() {
        runOnUiThread(() -> binding.projectInput.requestFocus());
    }

    /**
     * Returns the launching intent, now carrying the owner's UUID string under ownerId, so the
     * caller can find the saved owner.
     */
    @Override
    public final void onSuccess() {
        Intent intent = getIntent();
        intent.putExtra("ownerId", presenter.timeOwner.getUuid().toString());
        setResult(Activity.RESULT_OK, intent);
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * When isNameUnique returns true for the typed text, the method returns without changing or
     * saving anything. Otherwise that text becomes the owner's name and saveAndTrack runs.
     */
    @Override
    public final void saveName() {
        if (presenter.isNameUnique(binding.projectInput.getText().toString())) {
            return;
        }
        presenter.timeOwner.setName(binding.projectInput.getText().toString());
        presenter.saveAndTrack();
    }

    /**
     * Opens the work-time group dialog for this owner under request code 2. The requestCode
     * argument is only passed into the dialog's intent and is not the code that result comes back
     * with.
     */
    @Override
    public final void onConflict(Project owner, String ownerId,
                                    int requestCode) {
        ActivityCompat.startActivityForResult(this, ChangeWorkTimeGroupDialog.createIntent(this, owner,
                                                              ownerId, requestCode),
                                               2, null);
    }

    /**
     * Opens the work-time tracking help page in whatever app handles ACTION_VIEW, then logs the
     * visit with that address and the source Edit Owner.
     */
    public void showTrackToInfo(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://timetracker.example/set-up-work-time-non-work-time-tracking"));
        startActivity(i);
        Analytics.logEvent("Url", "https://timetracker.example/set-up-work-time-non-work-time-tracking", "Edit Owner");
    }

    public void showTrackToMenu(View v) {
        // Item ids 0 and 1 are what the menu listener receives, for non-work time and
        // work time.
        PopupMenu popup = new PopupMenu(this, v, 17);
        Menu menu = popup.getMenu();
        menu.add(0, 0, 0, R.string.non_work_time_label);
        menu.add(0, 1, 1, R.string.work_time_label);
        popup.setOnMenuItemClickListener(item -> {
            // The position comes straight from the item id, and it is mirrored into the binding
            // only when both the binding and the owner exist.
            presenter.timeOwner.setPosition(item.getItemId());
            if (presenter.binding != null && presenter.timeOwner != null) {
                presenter.binding.position = presenter.timeOwner.position;
                presenter.binding.notifyPropertyChanged(125);
            }
            // projectText shows the chosen item's title rather than a value derived from the
            // stored position.
            binding.projectText.setText(item.getTitle());
            return true;
        });
        popup.show();
    }
}
