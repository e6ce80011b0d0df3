/*
 * Handles save and delete for one kind of item chosen by mode2: 0 logs Customer events, 1 Project
 * events, any other value Task events. save runs OwnerEditor.save and then logs Add when mode
 * equals 1, which loadState sets for a newly created item, and Edit otherwise. onDelete removes
 * the owner with its children and then calls onDeleted. Every event carries groupName, which
 * loadState fills from the launch arguments.
 */
package app.progress;

import android.content.Context;

import app.di.AppContainer;
import unnamed.ProjectBinding;
import app.jiffy.util.JiffyUtils;
import app.sort.Checks;
import unnamed.Analytics;

public final class OwnerEditAction extends OwnerEditor {

  @Override
  public void save() {
    switch (this.mode2) {
      case 0:
        super.save();
        String actionmode;
        if (Checks.equal(mode, 1)) {
          actionmode = "Add Customer";
        } else {
          actionmode = "Edit Customer";
        }
        Analytics.logEvent("Managing", actionmode, this.groupName);
        break;
      case 1:
        // For mode2 1 the settings view model is reloaded after the base save, before the event is
        // logged.
        super.save();
        AppContainer.getSettingsViewModel().reload();
        String action;
        if (Checks.equal(mode, 1)) {
          action = "Add Project";
        } else {
          action = "Edit Project";
        }
        Analytics.logEvent("Managing", action, this.groupName);
        break;
      default:
        super.save();
        String action2;
        if (Checks.equal(mode, 1)) {
          action2 = "Add Task";
        } else {
          action2 = "Edit Task";
        }
        Analytics.logEvent("Managing", action2, this.groupName);
        break;
    }
  }

  /**
   * Fixed at construction; OwnerEditor.save and loadState also branch on it through a cast.
   */
  public final int mode2;

  public OwnerEditAction(Context context, ProjectBinding binding, OwnerCallbacks callbacks, int mode) {
    super(context, binding, callbacks);
    this.mode2 = mode;
  }

  /**
   * The deletion and the onDeleted callback are the same for every kind; only the logged label
   * depends on mode2.
   */
  public final void onDelete() {
    switch (mode2) {
      case 0:
        JiffyUtils.deleteWithChildren(owner);
        this.callbacks.onDeleted();
        Analytics.logEvent("Managing", "Delete Customer", this.groupName);
        break;
      case 1:
        JiffyUtils.deleteWithChildren(owner);
        this.callbacks.onDeleted();
        Analytics.logEvent("Managing", "Delete Project", this.groupName);
        break;
      default:
        JiffyUtils.deleteWithChildren(owner);
        this.callbacks.onDeleted();
        Analytics.logEvent("Managing", "Delete Task", this.groupName);
        break;
    }
  }
}
