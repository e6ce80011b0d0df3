/*
 * Runs a screen that adds or edits either a project with its customer, or a task under a parent
 * owner. onAttach loads the parent and the owner by the UUIDs in the arguments: a null parent
 * selects project mode, and a null uuid selects add mode in onViewCreated. Because the fragment is
 * retained, colors picked earlier survive when the view is rebuilt. The color boxes open a
 * ColorSelectorDialog whose choice comes back through onColorChanged. Save runs validateInput,
 * which rejects duplicates, writes owners through OwnerActions and broadcasts the change. Delete
 * either removes a childless task at once or opens a delete screen whose OK result reaches
 * onCancelClicked.
 */
package com.sybemex.jiffy;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.sybemex.jiffy.adapters.TimeOwnerAdapter;
import com.sybemex.jiffy.broadcast.BroadcastActions;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.dialogs.ColorChangeListener;
import com.sybemex.jiffy.dialogs.ColorSelectorDialog;
import com.sybemex.jiffy.fragments.dialogs.DeleteProjectDialogFragment;
import com.sybemex.jiffy.fragments.dialogs.DeleteTaskDialogFragment;
import com.sybemex.jiffy.helpers.BottomBarButtons;
import com.sybemex.jiffy.dialogs.BottomBarListener;
import com.sybemex.jiffy.helpers.CustomerSuggestions;
import com.sybemex.jiffy.helpers.OwnerActions;
import com.sybemex.jiffy.helpers.OwnerDeleter;
import com.sybemex.jiffy.helpers.TimeHelper;
import com.sybemex.jiffy.helpers.tasks.ProgressTask;
import com.sybemex.jiffy.helpers.tasks.TaskExecutor;
import com.sybemex.jiffy.mediate.JUID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class EditProjectFragment extends Fragment implements View.OnClickListener, ColorChangeListener,
        BottomBarListener {
    private static final String LOG_TAG = EditProjectFragment.class.getSimpleName();

    /**
     * A null parentOwnerUuid makes the screen edit a project rather than a task, and a null uuid
     * makes it add a new record rather than edit one.
     */
    public static Fragment newInstance(UUID parentOwnerUuid, UUID uuid) {
        final Bundle args = new Bundle();
        args.putSerializable("parentUuid", parentOwnerUuid);
        args.putSerializable("uuid", uuid);

        final EditProjectFragment fragment = new EditProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private AutoCompleteTextView customerInput;
    private AutoCompleteTextView projectInput;
    private TextView projectLabel;
    private View colorBox;
    private View customerColorBox;
    private View customerColorView;
    private TextView titleView;
    private BottomBarButtons bottomBarButtons;

    /**
     * This is null in add mode, and onViewCreated uses that to choose between setupAddMode and
     * setupEditMode.
     */
    private UUID ownerUuid;
    private TimeOwner parentOwner;
    private EditMode editMode;
    /**
     * The project or task being edited. It stays null while adding until saveTask creates it.
     */
    TimeOwner owner;
    /**
     * In project mode this is the customer record. In task mode it is the parent owner. saveTask
     * copies its getOwnerUuid() into the saved owner.
     */
    TimeOwner targetOwner;
    private ProjectType ownerType;
    int colorValue;
    /**
     * A value of 0 is drawn with a dashed outline by updateCustomerColorPreview.
     */
    int customerColorValue;
    /**
     * This is false only before the first onViewCreated. Afterwards the kept colors win over the
     * defaults that setup writes.
     */
    private boolean colorsInitialized;
    TimeOwnerAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle args = getArguments();

        parentOwner = TimeOwnerRepository.findByUuid((UUID) args.getSerializable("parentUuid"));
        ownerUuid = (UUID) args.getSerializable("uuid");
        // In add mode ownerUuid is null, so owner normally stays null here.
        owner = TimeOwnerRepository.findByUuid(ownerUuid);

        ownerType = parentOwner == null ? ProjectType.PROJECT : ProjectType.TASK;
        // In this class the adapter serves only as a color palette, through colorAt, indexOfColor,
        // nextIndex and defaultIndex.
        adapter = new TimeOwnerAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps colorValue, customerColorValue and colorsInitialized across
        // configuration changes while the view is recreated. onAttach still reloads parentOwner
        // and owner on each attach.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.project_edit_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        customerInput = (AutoCompleteTextView) view.findViewById(R.id.editProjectCustomerInput);
        projectInput = (AutoCompleteTextView) view.findViewById(R.id.editProjectProjectInput);
        projectLabel = (TextView) view.findViewById(R.id.projectLabel);

        titleView = (TextView) view.findViewById(R.id.title);
        // getView() is already set during onViewCreated, which both color box setups rely on.
        setupColorBox();
        setupCustomerColorBox();

        bottomBarButtons = new BottomBarButtons(view.findViewById(R.id.bottomBarButtons), this);

        // Both setup methods overwrite the colors, so they are saved first. For example, if the
        // user picked a new color and then rotated, setupAddMode resets colorValue to the default
        // and the saved value is restored just below.
        final int keptColorValue = colorValue;
        final int keptCustomerColorValue = customerColorValue;
        if (ownerUuid == null) {
            setupAddMode();
        } else {
            setupEditMode();
        }
        if (colorsInitialized) {
            colorValue = keptColorValue;
            customerColorValue = keptCustomerColorValue;
        }
        colorsInitialized = true;

        // This repeats the preview because the restored color may differ from the one setup drew.
        updateColorPreview();

        if (ownerType == ProjectType.PROJECT) {
            updateCustomerColorPreview();
        } else {
            projectLabel.setText(R.string.task);
            projectInput.setHint(R.string.task_hint);
            view.findViewById(R.id.customerLabel).setVisibility(View.GONE);
            view.findViewById(R.id.customerArea).setVisibility(View.GONE);

            // This overrides the targetOwner that setupEditMode loaded, so a task is always saved
            // under its parent.
            targetOwner = parentOwner;
        }

        DialogHelper.requestOwners(getActivity(), null, new OwnerCallback(this));
    }

    private void setupAddMode() {
        // The bottom bar is hidden while adding and shown only in edit mode.
        editMode = EditMode.ADD;

        bottomBarButtons.setVisibility(View.GONE);

        if (ownerType == ProjectType.TASK && owner == null) {
            // A new task takes the palette color after its parent's. If the parent's color is at
            // index i, the task gets colorAt(nextIndex(i)), so it differs from the parent. All
            // other cases fall back to the default palette entry.
            colorValue = adapter.colorAt(adapter.nextIndex(adapter.indexOfColor(parentOwner.getColor())));
        } else {
            colorValue = adapter.colorAt(adapter.defaultIndex());
        }
        updateColorPreview();

        if (ownerType == ProjectType.PROJECT) {
            setTitle(R.string.dialog_add_project_title);
        } else {
            setTitle(R.string.dialog_add_task_title);
        }

    }

    private void setupEditMode() {
        editMode = EditMode.EDIT;
        bottomBarButtons.setVisibility(View.VISIBLE);
        // The owner must exist for ownerUuid. If the lookup returns null, the next line throws a
        // NullPointerException.
        owner = TimeOwnerRepository.findByUuid(ownerUuid);
        // The record that owner.getUuid() points to provides the customer name and customer color
        // shown here.
        targetOwner = TimeOwnerRepository.findByUuid(owner.getUuid());
        customerInput.setText(targetOwner.getName());
        projectInput.setText(owner.getName());
        colorValue = owner.getColor();
        customerColorValue = targetOwner.getColor();
        updateColorPreview();
        updateCustomerColorPreview();

        if (ownerType == ProjectType.PROJECT) {
            setTitle(R.string.dialog_edit_project_title);
        } else {
            setTitle(R.string.dialog_edit_task_title);
        }

    }

    private void setTitle(int textResId) {
        titleView.setText(textResId);
    }

    private void setupColorBox() {
        final View view = getView().findViewById(R.id.colorbox);
        view.setOnClickListener(this);
        colorBox = view;
    }

    private void setupCustomerColorBox() {
        // The same view is stored in both fields. onColorChanged tells the customer picker apart
        // by reference equality with customerColorBox.
        customerColorBox = getView().findViewById(R.id.customerColorbox);
        customerColorBox.setOnClickListener(this);
        customerColorView = customerColorBox;
    }

    final void setupAutoComplete() {
        // The customer field suggests CustomerSuggestions entries and the project field suggests
        // names from collectCustomerNames. A threshold of 1 shows suggestions after the first
        // typed character.
        final ArrayAdapter<String> customerAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, CustomerSuggestions.getSuggestions(getActivity()));
        final ArrayList<String> projects = collectCustomerNames();
        final ArrayAdapter<String> projectAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, projects);

        customerInput.setAdapter(customerAdapter);
        customerInput.setThreshold(1);

        projectInput.setAdapter(projectAdapter);
        projectInput.setThreshold(1);

        final CustomerTextWatcher customerTextWatcher = new CustomerTextWatcher(this);
        customerInput.addTextChangedListener(customerTextWatcher);
    }

    private ArrayList<String> collectCustomerNames() {
        if (ownerType == ProjectType.PROJECT) {

        }
        // Names of owners of type 2 are collected with duplicates skipped, keeping the order they
        // were first seen. A null result from the repository gives an empty list.
        final ArrayList<String> stringList = new ArrayList<String>();
        final Collection<TimeOwner> timeOwners = TimeOwnerRepository.findByType(2);
        if (timeOwners != null) {
            for (TimeOwner timeOwner : timeOwners) {
                if (!stringList.contains(timeOwner.getName())) {
                    stringList.add(timeOwner.getName());
                }
            }
        }
        return stringList;
    }

    @TargetApi(21)
    private void updateColorPreview() {
        GradientDrawable drawable = (GradientDrawable) colorBox.getBackground();
        // mutate() keeps the color change from spreading to other views that share the same
        // drawable state.
        drawable.mutate();
        drawable.setColor(colorValue);
    }

    final void updateCustomerColorPreview() {
        GradientDrawable d = (GradientDrawable) customerColorView.getBackground();
        d.mutate();
        // Color 0 is fully transparent, so a dashed 2-pixel stroke with 10-pixel dashes and
        // 10-pixel gaps keeps the box visible. Any other color gets a solid fill, and a stroke
        // width of 0 removes the outline.
        if (customerColorValue == 0) {
            d.setColor(customerColorValue);
            d.setStroke(2, ContextCompat.getColor(getActivity(),
                    R.color.secondary_text), 10, 10);
        } else {
            d.setColor(customerColorValue);
            d.setStroke(0, Color.BLACK);
        }
    }

    // Color select dialog
    private void showColorSelector(int titleRes, int selectedColor, View sourceview) {
        final FragmentManager fragmentManager = getFragmentManager();
        final Fragment prev = fragmentManager.findFragmentByTag("colorselect");
        // Any fragment already tagged colorselect goes through a transaction before a new selector
        // is shown under the same tag.
        if (prev != null) {
            final FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.a(prev);
            ft.b();
        }

        final ColorSelectorDialog colorSelectorDialog = new ColorSelectorDialog();
        // The clicked view is passed as the source view, and onColorChanged compares it with
        // customerColorBox to decide which color to update.
        colorSelectorDialog.setTargetFragment(this, 0);
        colorSelectorDialog.setTitleRes(titleRes);
        colorSelectorDialog.setSelectedColor(selectedColor);
        colorSelectorDialog.setSourceView(sourceview);
        colorSelectorDialog.show(fragmentManager, "colorselect");
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        switch (viewId) {
            case R.id.colorbox:
                // The task or project title is chosen to match the current mode.
                int titleId = (ownerType == ProjectType.TASK) ? R.string.title_dialog_select_task_color
                        : R.string.title_dialog_select_project_color;
                showColorSelector(titleId, colorValue, v);
                break;
            case R.id.customerColorbox:
                showColorSelector(R.string.title_dialog_select_customer_color, customerColorValue, v);
                break;
            default:
                break;
        }
    }

    @Override
    public void onColorChanged(View sourceView, int selectedColor) {
        // Any source other than the customer box updates the owner's color.
        if (sourceView == customerColorBox) {
            customerColorValue = selectedColor;
            updateCustomerColorPreview();
        } else {
            colorValue = selectedColor;
            updateColorPreview();
        }
    }

    @Override
    public void onSaveClicked() {
        // validateInput both checks and saves, so the following call runs only after a successful
        // save.
        if (validateInput()) {
            android.support.v4.app.a_2.b(getActivity());
        }
    }

    @Override
    public void onDeleteClicked() {
        if (owner != null) {
            // A task with children goes to the confirmation screen, while a childless task is
            // deleted right away. A project always goes through its confirmation screen. With no
            // owner, which happens in add mode, delete makes the same call as cancel.
            final boolean hasChild = TimeOwnerRepository.findFirstChild(owner) != null;
            if (ownerType == ProjectType.TASK) {
                if (hasChild) {
                    openDeleteTask();
                } else {
                    deleteTask();
                }
            } else {
                openDeleteProject();
            }
        } else {
            android.support.v4.app.a_2.b(getActivity());
        }
    }

    private void deleteTask() {
        OwnerDeleter.delete(getActivity(), owner);
        // The owner is handed to OwnerDeleter first, and completion is then reported through
        // DeleteCompleteCallback by a ProgressTask.
        TaskExecutor.execute(new ProgressTask(getActivity(), null, new DeleteCompleteCallback(this), true));
    }

    @Override
    public void onCancelClicked() {
        android.support.v4.app.a_2.b(getActivity());
    }

    private boolean validateInput() {
        boolean success = false;

        if (ownerType == ProjectType.PROJECT) {
            // In project mode a duplicate name under the customer is rejected only when editing
            // and the match is a different record. In add mode owner is null, so no warning is
            // shown.
            if (targetOwner != null) {
                final String projectName = projectInput.getText().toString();
                final TimeOwner duplicate = TimeOwnerRepository.findByNameAndParent(projectName,
                        targetOwner.getOwnerUuid());
                if (duplicate != null) {
                    if (owner != null) {
                        // Check that this isn't our own record but a duplicate one.
                        if (!duplicate.getOwnerUuid().equals(owner.getOwnerUuid())) {
                            showDuplicateProjectWarning(duplicate.isArchived());
                            return success;
                        }
                    }
                }
            }
            // saveProject must run before saveTask, because it may find or create the targetOwner
            // whose UUID saveTask reads.
            saveProject();
        } else {
            final String projectName = projectInput.getText().toString();
            // In task mode only the first same-named sibling after sorting is checked.
            final TimeOwner duplicate = findExisting(parentOwner, projectName);
            if (isDuplicate(duplicate)) {
                showDuplicateTaskWarning(duplicate);
                return success;
            }
        }

        // Both modes reach this point. In project mode the customer is already saved, and saveTask
        // now stores the project itself under it.
        saveTask();
        broadcastChanges();

        return true;
    }

    private boolean isDuplicate(TimeOwner duplicate) {
        // This is true only when both records have non-null owner UUIDs and those UUIDs differ. It
        // is therefore always false in add mode, where owner is null.
        return duplicate != null && duplicate.getOwnerUuid() != null
                && owner != null && owner.getOwnerUuid() != null
                && !duplicate.getOwnerUuid().equals(owner.getOwnerUuid());
    }

    private TimeOwner findExisting(TimeOwner parent, String projectName) {
        // parent must be non-null. An empty match list gives null, and otherwise the list is
        // sorted with OwnerNameComparator and its first element is returned.
        final List<TimeOwner> list = TimeOwnerRepository.findAllByNameAndParent(projectName,
                parent.getOwnerUuid());
        if (list.size() == 0) {
            return null;
        } else {
            Collections.sort(list, new OwnerNameComparator(this));
            return list.get(0);
        }
    }

    private void showDuplicateProjectWarning(boolean isArchived) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.a("Warning");
        builder.b(R.string.warning_duplicate_project);
        builder.a(android.R.string.ok, null);
        builder.c();
    }

    private void showDuplicateTaskWarning(TimeOwner duplicate) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.a("Warning");
        // An archived duplicate offers a UseArchivedListener choice bound to that duplicate, plus
        // a CreateNewListener choice. A live duplicate gets only the plain warning.
        if (duplicate.isArchived()) {
            builder.b(R.string.warning_duplicate_task_archived);
            builder.b(android.R.string.cancel, null);
            builder.a("Use archived", new UseArchivedListener(this, duplicate));
            builder.c("Create new", new CreateNewListener(this));
        } else {
            builder.b(R.string.warning_duplicate_task);
            builder.a(android.R.string.ok, null);
        }
        builder.c();
    }

    final void broadcastChanges() {
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        final Context context = getActivity();
        final Intent projectsIntent = BroadcastActions.createProjectsIntent();
        context.sendBroadcast(projectsIntent);
        // Two broadcasts are sent: one for the projects list and one last-used update with a null
        // UUID.
        final Intent lastUsedIntent = BroadcastActions.createLastUsedIntent((UUID) null);
        context.sendBroadcast(lastUsedIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both delete screens use request code 1, so RESULT_OK from either one leads into
        // onCancelClicked. super is called in every case.
        if (requestCode == 1 || requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                onCancelClicked();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void openDeleteTask() {
        startActivityForResult(DeleteTaskDialogFragment.createIntent(getContext(), owner), 1);
    }

    private void openDeleteProject() {
        startActivityForResult(DeleteProjectDialogFragment.createIntent(getContext(), owner), 1);
    }


    private void saveProject() {
        // An existing customer is renamed, recolored, given a new timestamp and taken out of the
        // archive.
        if (targetOwner != null) {
            // update the existing customer
            final String customerName = customerInput.getText().toString();
            targetOwner.touch();
            targetOwner.setName(customerName);
            targetOwner.setColor(customerColorValue);
            targetOwner.setTimestamp(TimeHelper.currentTimestamp());
            targetOwner.setArchived(false);

            OwnerActions.save(getActivity(), targetOwner);
        } else {
            // new customer, or an existing top-level one with the same name
            final String customerName = customerInput.getText().toString();

            // A new customer name first reuses a same-named owner whose parent is JUID.nullUUID.
            // Only when none exists is a fresh owner with a random UUID created.
            TimeOwner duplicate = TimeOwnerRepository.findByNameAndParent(customerName, JUID.nullUUID);
            if (duplicate != null) {
                targetOwner = duplicate;
            } else {
                targetOwner = new TimeOwner();
                targetOwner.assignUuid(UUID.randomUUID());
            }

            targetOwner.setColor(customerColorValue);
            targetOwner.setName(customerName);
            targetOwner.touch();
            targetOwner.setArchived(false);
            OwnerActions.save(getActivity(), targetOwner);
        }
    }

    final void saveTask() {
        // targetOwner must already be set, either in onViewCreated for tasks or in saveProject for
        // projects. The name is trimmed before saving.
        if (owner == null) {
            // Save new owner
            owner = new TimeOwner();
            owner.assignUuid(UUID.randomUUID());
            owner.setUuid(targetOwner.getOwnerUuid());
            owner.setName(projectInput.getText().toString().trim());
            owner.setColor(colorValue);
            // Only newly created projects are pinned, and an existing owner keeps its pinned
            // state.
            owner.setPinned(ownerType == ProjectType.PROJECT);
            owner.setTimestamp(TimeHelper.currentTimestamp());
            OwnerActions.save(getActivity(), owner);
        } else {
            // Update existing owner
            owner.setUuid(targetOwner.getOwnerUuid());
            owner.setName(projectInput.getText().toString().trim());
            owner.setColor(colorValue);
            owner.setTimestamp(TimeHelper.currentTimestamp());
            OwnerActions.save(getActivity(), owner);
        }
    }

    public static int compareBooleans(boolean a, boolean b) {
        // false sorts before true. For example, compareBooleans(true, false) returns 1 and
        // compareBooleans(false, true) returns -1.
        return a == b ? 0 : a ? 1 : -1;
    }

    public static int compareLongs(long lhs, long rhs) {
        // Comparing instead of subtracting avoids overflow. For example, Long.MIN_VALUE minus 1
        // would wrap to a positive number.
        return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
    }
}
