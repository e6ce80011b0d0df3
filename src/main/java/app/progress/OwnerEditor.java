/*
 * Edits one Project (owner) under an optional parent and pushes its values into a ProjectBinding.
 * loadState must run first: it rebuilds owner, parent and mode from saved state or intent extras,
 * and creates a new owner with a palette color when none exists. saveState writes the Bundle keys
 * for a later restore. save checks the name, the work-group position and the parent, then persists
 * the owner's subtree and calls onSuccess. save and loadState cast this to OwnerEditAction and
 * branch on its mode2.
 */
package app.progress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import app.args.OwnerActionArgs;
import androidx.core.content.res.ResourcesCompat;
import app.compat.EnumNames;
import app.di.AppContainer;
import unnamed.ProjectBinding;
import app.model2.DataQueries;
import app.model2.Project;
import app.model2.ProjectPredicate;
import unnamed.PaletteColors;
import app.sort.Checks;
import app.ui2.EntryFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public abstract class OwnerEditor {
  public final Context context;
  public ProjectBinding binding;
  public final OwnerCallbacks callbacks;
  /**
   * 1 marks a newly created owner and 2 an existing one when no action was passed; otherwise it is
   * parsed from the "action" string.
   */
  public int mode;

  /**
   * When true, save stops with onConflict instead of moving a stored owner that has children to
   * another position.
   */
  public boolean askWorkGroup = true;
  public String groupName;
  public Project owner;
  public Project parentOwner;

  public OwnerEditor(Context context, ProjectBinding binding, OwnerCallbacks callbacks) {
    this.context = context;
    this.binding = binding;
    this.callbacks = callbacks;
  }

  public void save() {
    // An empty or null name ends the save with a toast; nothing is written.
    if (TextUtils.isEmpty(owner.name)) {
      Toast.makeText(context, R.string.must_have_name, Toast.LENGTH_SHORT).show();
      return;
    }

    if (askWorkGroup) {
      // A conflict needs a stored copy with this UUID, a different position from the edited owner,
      // and at least one child.
      Project existing = DataQueries.findTimeTree(owner.getUuid());
      if (existing != null &&
          existing.position != owner.position &&
          !owner.getChildren().isEmpty()) {
        // Position 1 is the work-time group and 0 the non-work-time group.
        callbacks.onConflict(owner,
            context.getString(owner.position == 1 ? R.string.work_time_label : R.string.non_work_time_label),
            owner.position);
        return;
      }
    }

    checkParent:
    if (parentOwner == null) {
      // Each editor kind decides how a missing parent is handled
      var action = (OwnerEditAction) this;
      switch (action.mode2) {
        case 0:
          // mode2 0 can save without a parent.
          break checkParent;
        case 1:
          if (action.parentOwner == null) {
            var repo = AppContainer.getSettingsViewModel();
            // mode2 1 falls back to a shared blank customer, fetched by its fixed id or created
            // with an empty name and dark gray color and posted, then set through setParent so the
            // binding and position follow.
            var jUuid = JUID.blankCustomer;
            Project customer = repo.getTimerById(jUuid);
            if (customer == null) {
              customer = new Project();
              customer.setUuid(jUuid);
              customer.setName("");
              customer.setColor(ResourcesCompat.getColor(action.context.getResources(), R.color.jiffy_gray_dark, null));
              customer.touch();
              AppContainer.getSettingsViewModel().postOnMainThread(customer);
            }
            action.setParent(customer);
            break checkParent;
          }
          break;
        default:
          break;
      }

      // Only the default kind gets here, so the save ends with a select-parent toast.
      int message;
      switch (action.mode2) {
        case 0:
          message = 0;
          break;
        case 1:
          message = R.string.customer_select_error;
          break;
        default:
          message = R.string.project_select_error;
          break;
      }

      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
      return;
    }

    if (parentOwner != null) {
      owner.setParent(parentOwner);
    }

    saveRecursively(owner);
    callbacks.onSuccess();
  }

  /**
   * Only nodes whose syncState equals 2 are touched and posted, but children are visited whatever
   * the parent's state. A copy of the child list is iterated, so the loop does not run over the
   * live list.
   */
  public static void saveRecursively(Project owner) {
    if (Checks.equal(owner.syncState, 2)) {
      owner.touch();
      AppContainer.getSettingsViewModel().postOnMainThread(owner);
    }

    for (var child : new ArrayList<Project>(owner.getChildren())) {
      saveRecursively(child);
    }
  }

  /**
   * Sets the same position on every node of the subtree, depth first; for example, pos 0 on a root
   * puts every descendant at 0 as well.
   */
  public static void setPriorityRecursively(Project owner, int pos) {
    owner.setPosition(pos);

    for (var child : (List<Project>) owner.getChildren()) {
      setPriorityRecursively(child, pos);
    }
  }

  /**
   * An empty name is never taken. Siblings are the root timers when the owner has no parent UUID,
   * else the parent's children. The owner itself is removed by UUID, so keeping its own name is
   * not a clash.
   */
  public final boolean isNameTaken(String name) {
    if (TextUtils.isEmpty(name))
      return false;

    var repo = AppContainer.getSettingsViewModel();

    var owner = this.owner;
    ArrayList<Project> siblings = new ArrayList<>();
    if (JUID.isEmpty(owner.parentUuid)) {
      siblings.addAll(repo.rootTimers.values());
    } else {
      siblings.addAll(repo.getChildren(repo.getParentTimer(owner)));
    }
    siblings.removeIf(t -> Objects.equals(t.getUuid(), owner.getUuid()));

    return siblings
        .stream()
        .filter(new ProjectPredicate(16))
        .anyMatch(new EntryFilter(3, name));
  }

  /**
   * Owner and parent are registered with the settings view model, and their UUID strings are
   * stored, or null when absent. "action" is always written as null, so a restore derives mode
   * from whether an owner comes back.
   */
  public final void saveState(Bundle outState) {
    Project parentOwner = this.parentOwner;
    Project owner = this.owner;
    String actionName = EnumNames.actionName(mode);

    if (owner != null) {
      AppContainer.getSettingsViewModel().registerTimer(owner);

      outState.putString("timeOwner", owner.getUuidString());
    } else {
      outState.putString("timeOwner", null);
    }

    if (parentOwner != null) {
      AppContainer.getSettingsViewModel().registerTimer(parentOwner);

      outState.putString("parentTimeOwner", parentOwner.getUuidString());
    } else {
      outState.putString("parentTimeOwner", null);
    }

    outState.putString("action", null);
    outState.putString("source", actionName);

    outState.putBoolean("askWorkGroup", askWorkGroup);
  }

  public final void loadState(Intent intent, Bundle savedState) {
    // Saved state takes precedence over the launch extras, so a recreated screen gets its own
    // values back.
    final Bundle args = savedState != null ? savedState : intent.getExtras();
    var launchArgs = new OwnerActionArgs(args);
    parentOwner = launchArgs.parentOwner;
    owner = launchArgs.owner;

    if (binding != null && owner != null) {
      binding.name = owner.name;
      binding.notifyPropertyChanged(63);
    }

    refreshBinding();

    String actionName = args.getString("action");
    if (actionName == null) {
      // No action and no owner means a new item: mode 1, a random UUID, and onRefresh before the
      // parent and color are filled in.
      if (this.owner == null) {
        mode = 1;
        owner = new Project();
        owner.setUuid(UUID.randomUUID());

        callbacks.onRefresh();

        // Without a parent the owner gets the null parent UUID and position 1; with one, it takes
        // the parent's UUID (null UUID if missing) and the parent's position.
        if (parentOwner == null) {
          owner.parentUuid = JUID.nullUUID;
          this.owner.setPosition(1);
        } else {
          var jUuid = parentOwner.getUuid();
          if (jUuid == null) {
            jUuid = JUID.nullUUID;
          }
          owner.parentUuid = jUuid;
          this.owner.setPosition(parentOwner.position);
        }

        int color;
        var action = (OwnerEditAction) this;
        switch (action.mode2) {
          case 0: {
            int count = (int) AppContainer.getSettingsViewModel()
                .getRootTimers(true)
                .stream()
                .filter(new ProjectPredicate(15))
                .count();
            // The palette is read in groups of five. For example, 11 matching root timers give 11
            // % 9 = 2, so the index is 2*5+4 = 14.
            int index = count % 9 * 5 + 4;
            color = PaletteColors.palette[index];
            break;
          }
          case 1: {
            // Same scheme at offset 2, keyed on the count of all timers; for example, 20 timers
            // give 2*5+2 = 12.
            int index1 = AppContainer.getSettingsViewModel().getAllTimers(true).size() % 9 * 5 + 2;
            color = PaletteColors.palette[index1];
            break;
          }
          default: {
            // A child color stays in its parent's group of five: for example, parent index 13
            // gives baseline 10, and the sibling count cycles through shadeOffsets. Without a
            // parent the owner keeps its current color.
            if (action.parentOwner == null) { color = owner.getColor(); break; }
            int size = AppContainer.getSettingsViewModel().getChildren(action.parentOwner).size();
            int baseline = PaletteColors.indexOfColor(action.parentOwner.getColor()) / 5 * 5;
            int[] offsets = PaletteColors.shadeOffsets;
            int index2 = offsets[size % offsets.length] + baseline;
            color = PaletteColors.palette[index2];
            break;
          }
        }
        owner.setColor(color);
      } else {
        mode = 2;
      }
    } else {
      mode = EnumNames.parseAction(actionName);
    }

    this.askWorkGroup = args.getBoolean("askWorkGroup", true);
    this.groupName = launchArgs.source;

    refreshBinding();

    if (binding != null && owner != null) {
      binding.name = owner.name;
      binding.notifyPropertyChanged(63);
    }

    if (binding != null && parentOwner != null) {
      binding.parentName = parentOwner.name;
      binding.notifyPropertyChanged(70);
    }

    if (binding != null && owner != null) {
      binding.position = owner.position;
      binding.notifyPropertyChanged(125);
    }

    if (binding != null) {
      binding.nameUnique = isNameTaken(owner.name);
      binding.notifyPropertyChanged(123);
    }
  }

  public final void setParent(Project parentOwner) {
    this.parentOwner = parentOwner;
    if (binding != null && parentOwner != null) {
      binding.parentName = parentOwner.name;
      binding.notifyPropertyChanged(70);
    }

    // A new owner takes its parent's position, so choosing a parent also moves the item into that
    // group.
    if (this.mode == 1) {
      owner.setPosition(this.parentOwner.position);
    }
  }

  // Bind the owner's color index to the data binding
  public final void refreshBinding() {
    if (binding != null && owner != null) {
      binding.color = owner.getColorIndex();
      binding.notifyPropertyChanged(24);
    }
  }

}
