/*
 * Callbacks through which an owner editor reports refresh, save, group conflict and deletion.
 */
package app.progress;

import app.model2.Project;

public interface OwnerCallbacks {
  void onRefresh();
  void onSuccess();
  void onConflict(Project p, String message, int pos);
  void onDeleted();
}
