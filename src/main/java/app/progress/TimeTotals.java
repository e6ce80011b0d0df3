/*
 * Tallies a project subtree. countNodes walks the descendants depth first, adds each one's time
 * entries to totalDuration and counts it at its depth, in primaryCounts when active and in
 * secondaryCounts otherwise. The constructor starts a ResultTask with this object, and accept sets
 * changed and notifies binding observers.
 */
package app.progress;

import android.util.SparseIntArray;

import androidx.databinding.BaseObservable;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import app.projectpage.ResultTask;

import java.util.List;

import util.async.Callback;

public final class TimeTotals extends BaseObservable
    implements Callback {

  /**
   * Only grows; nothing here resets it, so a second countNodes run adds the same time again.
   */
  public long totalDuration;
  public final SparseIntArray primaryCounts = new SparseIntArray();
  public final SparseIntArray secondaryCounts = new SparseIntArray();
  public boolean changed = false;
  public final Project owner;

  public TimeTotals(Project owner) {
    this.owner = owner;
    new ResultTask(1, this).execute(this);
  }

  @Override
  public final void accept(Object result) {
    changed = true;
    notifyChange();
  }

  public final void sumDuration(Project child) {

    var repo = AppContainer.getTimeEntryRepo();

    var timeEntries = (List<RoomTimeEntry>) repo.getEntriesForOwner(child.getUuid());
    for (var entry : timeEntries) {
      totalDuration += RoomTimeEntry.durationNow(entry).toMillis();
    }
  }

  public final void countNodes(Project parent) {
    for (var child : (List<Project>) parent.getChildren()) {
      // Add the child's tracked time
      sumDuration(child);

      // Increment count at depth
      var totals = child.isActive() ? primaryCounts : secondaryCounts;
      int depth = child.getDepth();
      // The starting parent is not counted; for example, a second active child at depth 2 raises
      // primaryCounts at key 2 from 1 to 2.
      totals.append(depth, totals.get(depth, 0) + 1);

      // Recurse (depth first)
      countNodes(child);
    }
  }
}
