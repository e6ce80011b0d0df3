/*
 * Bottom sheet of actions for one time owner (customer, project or task), looked up by the
 * timeOwnerId argument. onCreate resolves the owner, its ProjectPath and an OwnerLevel derived
 * from its depth, and dismisses the sheet on any failure. onCreateView must run after that: it
 * builds one item list per level and renders it through ItemTypeRegistry with the lazily built
 * EventBus. Each action row wraps an event naming the owner. The getters throw while onCreate has
 * not set their fields.
 */
package unnamed;

import eventbus.EventBus;
import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import actions.DelegateRegistry;
import actions.ItemTypeRegistry;
import app.di.AppContainer;
import app.event.AccountIdEvent;
import app.event.DefaultOwnerEvent;
import app.event.GroupIdEvent;
import app.event.IdEvent;
import app.event.OwnerEvent;
import app.event.PeriodCategoryEvent;
import app.model.ChildrenItem;
import app.model.LabelItem;
import app.model.PairItem;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.ui2.DelegatingWrapper;
import app.util2.ProjectPath;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import levels.OwnerLevel;
import ui.item.BaseItem;
import app.projects.ErrorItem;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

public final class TimeOwnerDialog extends BottomSheetDialogFragment {

    // Built when the view is, so the activity is known: the actions go to the activity's registry.
    public final Lazy viewModelLazy = LazyKt.lazy(() -> new EventBus(new DelegateRegistry(requireActivity())));

    /**
     * These three are set only by a successful onCreate and are read through the throwing getters
     * below.
     */
    public Project timeOwner;
    public ProjectPath timeOwnerHierarchy;
    public OwnerLevel timeOwnerLevel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        try {
            UUID timeOwnerId = null;
            BaseBundle arguments = getArguments();
            String timeOwnerIdString;
            // A missing bundle or key leaves the id null, and it is still passed to getTimerById;
            // a null result makes requireNonNull throw, which dismisses the sheet.
            if (arguments != null && (timeOwnerIdString = arguments.getString("timeOwnerId")) != null) {
                timeOwnerId = JUID.fromString(timeOwnerIdString);
            }

            this.timeOwner = Objects.requireNonNull(AppContainer.getSettingsViewModel().getTimerById(timeOwnerId));
            this.timeOwnerHierarchy = new ProjectPath(timeOwner);
            // Depth maps to a level: 0 gives Customer, 1 Project and 2 Task; any other depth
            // throws and leads to dismissal.
            int value = timeOwner.getDepth();
            OwnerLevel level = OwnerLevel.Customer;
            if (value != 0) {
                level = OwnerLevel.Project;
                if (value != 1) {
                    level = OwnerLevel.Task;
                    if (value != 2) {
                        throw new IllegalArgumentException("Value must be between 0 and 2");
                    }
                }
            }
            this.timeOwnerLevel = level;

        } catch (Exception e) {
            dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (timeOwnerLevel == null) {
            // onCreate failed and has already asked for the dialog to be dismissed.
            return null;
        }
        // The layout root must be a ViewGroup, because the single item view is added to it.
        final View rootView = layoutInflater.inflate(R.layout.horizontal_group_comp, viewGroup, false);
        ViewGroup container = (ViewGroup) rootView;

        ItemTypeRegistry viewModel = ItemTypeRegistry.instance;

        OwnerLevel ownerLevel = timeOwnerLevel;
        if (ownerLevel == null) {
            ColumnListUtil.throwUninitialized("timeOwnerLevel");
            throw null;
        }

        ui.item.BaseItem carousel = null;
        switch (ownerLevel) {
            case Customer:
                // Customers get no actions, only an error item asking the user to choose another
                // option.
                carousel = new ErrorItem("title", "Not implemented", " Select another option", 0);
                break;
            case Task: {
                DelegatingWrapper entry = null;

                // Task rows, in order: the owner label, the start/stop pair from buildActions,
                // info, edit task and archive.
                ContentValuesBuilder list = new ContentValuesBuilder(5);
                // The label row shows the path's name, its parent names and its colour, and
                // whether the owner has a customer.
                String displayName = getTimeOwnerHierarchy().getName(requireContext(), true);
                String title = getTimeOwnerHierarchy().getParentNames();
                int icon = getTimeOwnerHierarchy().getColor();
                BaseItem data = new LabelItem(icon, displayName, title, getTimeOwner().hasCustomer());
                list.add(data);

                list.addAll(buildActions());

                entry = new DelegatingWrapper(new GroupIdEvent(Objects.requireNonNull(getTimeOwner().getUuid())));
                list.add(new PairItem(R.drawable.ic_info_black_16dp, R.string.menu_project_info_label, entry));

                entry = new DelegatingWrapper(new AccountIdEvent(Objects.requireNonNull(getTimeOwner().getUuid())));
                list.add(new PairItem(R.drawable.ic_mode_edit_black_24dp, R.string.edit_task, entry));

                entry = new DelegatingWrapper(new IdEvent(Objects.requireNonNull(getTimeOwner().getUuid())));
                list.add(new PairItem(R.drawable.ic_archive_black_32dp, R.string.archive, entry));

                ArrayList items = list.items;
                // Copied into a BaseItem array for the ChildrenItem named bottomsheet.
                BaseItem[] options = (BaseItem[]) items.toArray(new BaseItem[items.size()]);

                carousel = new ChildrenItem("bottomsheet", options);
                break;
            }
            case Project: {
                DelegatingWrapper entry = null;

                // Project rows match the task rows, except that they use edit project and add an
                // add-task action before archive.
                ContentValuesBuilder list = new ContentValuesBuilder(6);
                String displayName = getTimeOwnerHierarchy().getName(requireContext(), true);
                String title = getTimeOwnerHierarchy().getParentNames();
                int icon = getTimeOwnerHierarchy().getColor();
                BaseItem data = new LabelItem(icon, displayName, title, getTimeOwner().hasCustomer());
                list.add(data);

                list.addAll(buildActions());

                entry = new DelegatingWrapper(new GroupIdEvent(Objects.requireNonNull(getTimeOwner().getUuid())));
                list.add(new PairItem(R.drawable.ic_info_black_16dp, R.string.menu_project_info_label, entry));

                entry = new DelegatingWrapper(new AccountIdEvent(Objects.requireNonNull(getTimeOwner().getUuid())));
                list.add(new PairItem(R.drawable.ic_mode_edit_black_24dp, R.string.edit_project, entry));

                OwnerLevel level = null;
                int value$20 = 1;
                // The new child's level is one below this owner. A project at depth 1 gives 2, so
                // the add-task event carries Task; depth 0 would give Project.
                int hierarchyLevel = getTimeOwner().getDepth() + value$20;
                if (hierarchyLevel != 0) {
                    value$20 = 2;
                    if (hierarchyLevel != 1) {
                        if (hierarchyLevel == value$20) {
                            level = OwnerLevel.Task;
                        } else {
                            Checks.throwIllegalArgumentMessage("Value must be between 0 and 2");
                            return null;
                        }
                    } else {
                        level = OwnerLevel.Project;
                    }
                } else {
                    level = OwnerLevel.Customer;
                }

                entry = new DelegatingWrapper(new PeriodCategoryEvent(level, getTimeOwner()));
                list.add(new PairItem(R.drawable.ic_add_circle_black_24dp, R.string.add_task, entry));

                entry = new DelegatingWrapper(new IdEvent(Objects.requireNonNull(getTimeOwner().getUuid())));
                list.add(new PairItem(R.drawable.ic_archive_black_32dp, R.string.archive, entry));

                ArrayList items = list.items;
                BaseItem[] options = (BaseItem[]) items.toArray(new BaseItem[items.size()]);

                carousel = new ChildrenItem("bottomsheet", options);
                break;
            }
        }

        // The first call creates the bus, and later calls reuse the same instance.
        EventBus value = (EventBus) viewModelLazy.getValue();
        // ItemTypeRegistry builds the view holder for the carousel's class. Its item view is
        // attached to the inflated root, which is returned as the sheet's content.
        container.addView(viewModel.create(0, 0, carousel.getClass(), carousel, container, this, true, value)
                .itemView);
        return container;
    }

    /**
     * Uses the default dialog, set up for bottom-sheet display by ColorUtils.setupBottomSheet.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The dialog from super must be a BottomSheetDialog, or the cast throws ClassCastException.
        ColorUtils.setupBottomSheet((BottomSheetDialog) dialog);
        return dialog;
    }

    /**
     * Chooses the timer pair. If the earliest active entry is running for this owner, it returns
     * the StopNow and StopAt items; otherwise it returns StartNow and StartAt. Both pairs carry
     * the same OwnerEvent and DefaultOwnerEvent, so only the icons and labels differ.
     */
    public final BaseItem[] buildActions() {
        BaseItem[] menuItems;

        RoomTimeEntry entry = AppContainer.getTimeEntryRepo().getEarliestActive();
        UUID id = JUID.nullUUID;

        if (entry != null) {
            boolean flag = false;
            if (entry.isRunning()) flag = true;
            // An entry that is not running counts as no owner, the same as having no entry at all.
            id = flag ? entry.ownerId : JUID.nullUUID;
        }

        if (ColumnListUtil.areEqual(id, getTimeOwner().getUuid())) {
            BaseItem first, second;

            DelegatingWrapper entry2 = new DelegatingWrapper(new OwnerEvent(Objects.requireNonNull(getTimeOwner().getUuid())));
            first = new PairItem(R.drawable.ic_pause_black, R.string.StopNow, entry2);

            // Unlike the other events, this one receives the id without a null check.
            entry2 = new DelegatingWrapper(new DefaultOwnerEvent(getTimeOwner().getUuid()));
            second = new PairItem(R.drawable.ic_history_black_24dp, R.string.StopAt, entry2);

            menuItems = new BaseItem[]{first, second};
        } else {
            BaseItem first, second;

            DelegatingWrapper entry2 = new DelegatingWrapper(new OwnerEvent(Objects.requireNonNull(getTimeOwner().getUuid())));
            first = new PairItem(R.drawable.ic_play_arrow_black, R.string.StartNow, entry2);

            entry2 = new DelegatingWrapper(new DefaultOwnerEvent(getTimeOwner().getUuid()));
            second = new PairItem(R.drawable.ic_history_black_24dp, R.string.StartAt, entry2);

            menuItems = new BaseItem[]{first, second};
        }
        return menuItems;
    }

    /**
     * Returns timeOwner, or reports it as uninitialized through ColumnListUtil.throwUninitialized;
     * the throw null ends the method if that call returns.
     */
    public final Project getTimeOwner() {
        Project timeOwner = this.timeOwner;
        if (timeOwner != null) {
            return timeOwner;
        } else {
            ColumnListUtil.throwUninitialized("timeOwner");
            throw null;
        }
    }

    /**
     * Same accessor pattern for the hierarchy built in onCreate.
     */
    public final ProjectPath getTimeOwnerHierarchy() {
        ProjectPath timeOwnerHierarchy = this.timeOwnerHierarchy;
        if (timeOwnerHierarchy != null) {
            return timeOwnerHierarchy;
        } else {
            ColumnListUtil.throwUninitialized("timeOwnerHierarchy");
            throw null;
        }
    }
}
