/*
 * Drives an edit form for a time owner, which is a customer when ownerType is 0, a project when it
 * is 1 and a task otherwise. restoreState must run first: it loads or creates the owner and its
 * parent, sets mode to 1 for add or 2 for edit, and pushes name, parent, position, color and the
 * name check into the binding. validateAndSave then checks the name, asks the listener to confirm
 * a reposition, settles the parent and saves the subtree, while saveState writes the shared fields
 * into a Bundle.
 */
package unnamed;

import app.data.query.TimerOwnerRepo;
import app.model2.DataQueries;
import app.model2.Project;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.res.ResourcesCompat;

import app.args.OwnerActionArgs;
import app.model2.ProjectPredicate;
import app.progress.OwnerCallbacks;
import app.ui2.EntryFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;

public final class TimeOwnerEditor {

    public final Context activity;
    public ProjectBinding binding;
    public final byte ownerType;
    /**
     * When true, validateAndSave stops and asks the listener to confirm before an owner with
     * children changes position.
     */
    public boolean askWorkGroup;
    public final OwnerCallbacks listener;
    /**
     * 1 for adding, 2 for editing; saveState accepts no other value.
     */
    public int mode;
    public Project parentTimeOwner;
    public Project timeOwner;
    public String sourceName;

    public TimeOwnerEditor(
            Context activity, ProjectBinding binding, OwnerCallbacks listener, byte ownerType
    ) {
        this.ownerType = ownerType;
        this.askWorkGroup = true;
        this.activity = activity;
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * Touches and saves this owner only when its syncState matches 2, then recurses into every
     * child, whose own state decides; the loop runs over a copy of the child list.
     */
    public static void saveTree(Project task) {
        if (StringUtils.matches(task.syncState, 2)) {
            task.touch();
            ServiceLocator.getTaskTree().save(task);
        }
        for (Project child : new ArrayList<>(task.getChildren()))
            saveTree(child);
    }

    /**
     * Every descendant gets the same value as the root; nothing is added per depth.
     */
    public static void setLevelRecursively(Project task, int level) {
        task.setPosition(level);
        for (Project child : task.getChildren())
            setLevelRecursively(child, level);
    }

    /**
     * Empty or null text gives false; otherwise true when any sibling passing ProjectPredicate(16)
     * is matched by EntryFilter(3, value). timeOwner must already be set.
     */
    public final boolean isNameUnique(String value) {
        if (TextUtils.isEmpty(value)) return false;
        TimerOwnerRepo tt = ServiceLocator.getTaskTree();
        Project t = timeOwner;
        // Siblings: every owner when there is no parent, else the parent's children; the edited owner itself is left out.
        ArrayList<Project> siblings = new ArrayList<>();
        if (JUID.isEmpty(t.parentUuid)) {
            siblings.addAll(tt.rootTimers.values());
        } else {
            siblings.addAll(tt.getChildren(tt.parentOf(t)));
        }
        // Drops the edited owner by UUID so it is not compared with itself; Objects.equals also
        // copes with null UUIDs.
        Iterator<Project> iterator = siblings.iterator();
        while (iterator.hasNext()) {
            if (Objects.equals(iterator.next().getUuid(), t.getUuid())) {
                iterator.remove();
            }
        }
        return siblings.stream()
                .filter(new ProjectPredicate(16))
                .anyMatch(new EntryFilter(3, value));
    }

    /**
     * Stores UUID strings rather than objects, after registering each owner with the task tree; an
     * absent owner stores null.
     */
    public final void saveState(Bundle outState) {
        final String source;
        final Project timeOwner = this.timeOwner;
        final Project parentTimeOwner = this.parentTimeOwner;
        switch (mode) {
            case 1: source = "ADD"; break;
            case 2: source = "EDIT"; break;
            // Any other mode throws a NullPointerException here, before anything is written.
            default: throw null;
        }

        if (timeOwner != null) {
            TimerOwnerRepo tt = ServiceLocator.getTaskTree();
            tt.registerTimer(timeOwner);
            outState.putString("timeOwner", timeOwner.getUuidString());
        } else outState.putString("timeOwner", null);

        if (parentTimeOwner != null) {
            TimerOwnerRepo tt = ServiceLocator.getTaskTree();
            tt.registerTimer(parentTimeOwner);
            outState.putString("parentTimeOwner", parentTimeOwner.getUuidString());
        } else outState.putString("parentTimeOwner", null);

        // With action null, restoreState later derives mode from whether an owner comes back.
        outState.putString("action", null);
        outState.putString("source", source);
        outState.putBoolean("askWorkGroup", askWorkGroup);
    }

    /**
     * validateAndSave returns nothing, so the event is logged even when it stopped early; only
     * projects reload the task tree. Mode 1 picks the add event name, any other the edit name.
     */
    public final void saveAndTrack() {
        switch (ownerType) {
            case 0:
                validateAndSave();
                Analytics.logEvent("Managing", StringUtils.matches(mode, 1) ? "Add Customer" : "Edit Customer", sourceName);
                break;

            case 1:
                validateAndSave();
                ServiceLocator.getTaskTree().reload();
                Analytics.logEvent("Managing", StringUtils.matches(mode, 1) ? "Add Project" : "Edit Project", sourceName);
                break;

            default:
                validateAndSave();
                Analytics.logEvent("Managing", StringUtils.matches(mode, 1) ? "Add Task" : "Edit Task", sourceName);
                break;
        }
    }

    /**
     * Steps run in order and each early return skips onSuccess: an empty name shows a toast, a
     * pending reposition goes to onConflict, a task without parent shows an error; only then is
     * the parent set and the subtree saved.
     */
    public final void validateAndSave() {
        Project t = timeOwner;
        if (TextUtils.isEmpty(t.name)) {
            Toast.makeText(activity, R.string.must_have_name, Toast.LENGTH_SHORT).show();
            return;
        }
        if (askWorkGroup) {
            // Moving an owner that has children to another position needs confirmation first.
            Project original = DataQueries.findTimeTree(t.getUuid());
            // original is the stored copy found by UUID, null for an owner never saved, so new
            // owners and owners without children skip the check.
            if (original != null && original.position != t.position && !t.getChildren().isEmpty()) {
                ResourceHolder holder = new ResourceHolder(activity);
                Project tO = this.timeOwner;
                int value = tO.position;
                listener.onConflict(tO, holder.getLabelForValue(value), value);
                return;
            }
        }
        // Customers need no parent, projects without one fall back to the blank customer, and any
        // other type without one is rejected.
        boolean noParent = parentTimeOwner == null;

        if (noParent) {
            switch (ownerType) {
                case 0:
                    noParent = false;
                    break;
                case 1:
                    if (parentTimeOwner == null) {
                        // A project without a customer goes under the blank customer.
                        TimerOwnerRepo tt = ServiceLocator.getTaskTree();
                        UUID id = JUID.blankCustomer;
                        Project customer = tt.findProject(id);
                        // The blank customer is created once, with an empty name and dark gray
                        // color, and saved; later calls find it by its fixed UUID.
                        if (customer == null) {
                            (customer = new Project())
                                    .setUuid(id);
                            customer.setName("");
                            customer.setColor(ResourcesCompat.getColor(activity.getResources(), R.color.jiffy_gray_dark, null));
                            customer.touch();
                            ServiceLocator.getTaskTree().save(customer);
                        }
                        setParentOwner(customer);
                        noParent = false;
                    }
                    break;
                default:
                    break;
            }

            if (noParent) {
                int i;
                switch (ownerType) {
                    case 0: i = 0; break;
                    case 1: i = R.string.customer_select_error; break;
                    default: i = R.string.project_select_error; break;
                }
                Toast.makeText(activity, i, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Project parent = this.parentTimeOwner;
        // The parent is set before saving so the link is stored with the subtree.
        if (parent != null) timeOwner.setParent(parent);
        saveTree(timeOwner);

        listener.onSuccess();
    }

    /**
     * Does nothing when the binding or the owner is absent.
     */
    public final void refreshBinding() {
        ProjectBinding b = binding;
        if (b == null) return;
        Project obj;
        if((obj = timeOwner) == null) return;
        b.color = obj.getColor();
        b.notifyPropertyChanged(24);
    }

    public final void setParentOwner(Project task) {
        parentTimeOwner = task;
        ProjectBinding b = binding;
        if (b != null) {
            if (task != null) {
                b.parentName = task.name;
                b.notifyPropertyChanged(70);
            }
        }
        // In add mode the owner takes the parent's position, so task must then be non-null.
        if (mode == 1) timeOwner.setPosition(parentTimeOwner.position);
    }

    public final void restoreState(Bundle savedInstanceState, Intent intent) {
        int action;

        // Without saved state the intent extras are read, so first launch and recreation use the
        // same keys.
        if (savedInstanceState == null) savedInstanceState = intent.getExtras();

        OwnerActionArgs args = new OwnerActionArgs(savedInstanceState);
        parentTimeOwner = args.parentOwner;

        Project timeOwner = args.owner,
                editable = timeOwner;
        this.timeOwner = timeOwner;

        ProjectBinding binding = this.binding;
        if (binding != null) {
            if (editable != null) {
                binding.name = editable.name;
                binding.notifyPropertyChanged(63);
            }
        }
        // Pushes the loaded owner's color now; it runs again below, after a new owner has its
        // color.
        refreshBinding();
        final String actionName = savedInstanceState.getString("action");
        // No action key: a missing owner means adding with a fresh owner, an existing one means
        // editing.
        if (actionName == null) {
            if (timeOwner == null) {
                mode = 1;
                this.timeOwner = timeOwner = new Project();
                timeOwner.setUuid(UUID.randomUUID());
                this.listener.onRefresh();
                Project p = parentTimeOwner;
                // A root owner gets the null UUID as parent and position 1; a child takes its
                // parent's UUID, or the null UUID if that is missing, and its parent's position.
                if (p == null) {
                    Project owner = timeOwner;
                    owner.parentUuid = JUID.nullUUID;
                    timeOwner.setPosition(1);
                } else {
                    Project owner = timeOwner;
                    UUID u = p.getUuid();
                    if (u == null) {
                        u = JUID.nullUUID;
                    }
                    owner.parentUuid = u;
                    timeOwner.setPosition(parentTimeOwner.position);
                }
                Project obj = timeOwner;
                final int color;
                switch (ownerType) {
                    case 0:
                        // Customers cycle through palette indexes 4, 9, up to 44 by how many
                        // projects pass ProjectPredicate(15): 11 matching gives 11 % 9 * 5 + 4 =
                        // 14.
                        color = (int) ServiceLocator.getTaskTree().getProjects(true).stream()
                            .filter(new ProjectPredicate(15))
                            .count() % 9 * 5 + 4;
                        obj.setColor(PaletteColors.palette[color]);
                        break;
                    case 1: {
                        // Projects use the same cycle from 2: 20 entries in getTasks(true) give 20
                        // % 9 * 5 + 2 = 12.
                        int i = ServiceLocator.getTaskTree().getTasks(true).size() % 9 * 5 + 2;
                        obj.setColor(PaletteColors.palette[i]);
                        break;
                    }
                    default: {
                        // Pick a shade of the parent's color, varied by the number of siblings.
                        if (parentTimeOwner == null) break;
                        int size = ServiceLocator.getTaskTree().getChildren(parentTimeOwner).size();
                        // Rounding the parent's index down to a multiple of 5 gives its group, so
                        // index 17 gives base 15; the sibling count modulo shadeOffsets.length
                        // picks the offset added to it.
                        int base = PaletteColors.indexOfColor(parentTimeOwner.getColor()) / 5 * 5;
                        int[] offsets = PaletteColors.shadeOffsets;
                        obj.setColor(PaletteColors.palette[offsets[size % offsets.length] + base]);
                        break;
                    }
                }
            } else {
                mode = 2;
            }
        } else {
            switch (actionName) {
                case "ADD":
                    action = 1;
                    break;
                case "EDIT":
                    action = 2;
                    break;
                default:
                    // Unknown names go to throwIllegalArgumentMessage; if that returns, mode
                    // becomes 0.
                    SwitchDispatch.throwIllegalArgumentMessage("No enum constant com.sybemex.jiffy.enums.Action.".concat(actionName));
                    action = 0;
                    break;
            }
            mode = action;
        }
        // Defaults to true when the key is absent, as with plain intent extras.
        askWorkGroup = savedInstanceState.getBoolean("askWorkGroup", true);

        sourceName = args.source;

        refreshBinding();
        final ProjectBinding b = this.binding;

        if (b != null) {
            Project obj;
            if ((obj = this.timeOwner) != null) {
                b.name = obj.name;
                b.notifyPropertyChanged(63);
            }
        }

        final ProjectBinding b1 = this.binding;
        if (b1 != null) {
            Project obj;
            if ((obj = parentTimeOwner) != null) {
                b1.parentName = obj.name;
                b1.notifyPropertyChanged(70);
            }
        }

        final ProjectBinding b2 = this.binding;
        if (b2 != null) {
            Project obj;
            if ((obj = this.timeOwner) != null) {
                b2.position = obj.position;
                b2.notifyPropertyChanged(125);
            }
        }

        final ProjectBinding b3 = this.binding;
        if (b3 != null) {
            b3.nameUnique = isNameUnique(this.timeOwner.name);
            b3.notifyPropertyChanged(123);
        }

    }

}
