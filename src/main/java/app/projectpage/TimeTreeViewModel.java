/*
 * Observable holder for one project. The constructor starts a BackupRestoreTask with 2 and the
 * project, passing a ResultHandler for this model. itemModel starts null.
 */
package app.projectpage;

import android.content.Context;

import app.model2.Project;
import app.ui2.ResultHandler;
import app.util2.ProjectPath;

import com.sybemex.jiffy.backuprestore.BackupRestoreTask;

public final class TimeTreeViewModel extends androidx.databinding.BaseObservable
{
   public final Context context;
   public final Project timeTree;

   public ProjectPath itemModel;

   public TimeTreeViewModel(Context context, Project timeTreeItem) {
      this.context = context;
      this.timeTree = timeTreeItem;

      new BackupRestoreTask(this, 2, timeTreeItem).execute(
              new ResultHandler(1, this));
   }
}
