/*
 * Represents one project in the displayed tree: its Project, its parent link and its ordered child
 * nodes. setExpanded stores the expanded state in the project's pending field and notifies
 * property observers. It then saves the flag to the jiffy_time_tree table, keyed by the two halves
 * of the project's UUID, but only when the value actually changes.
 */
package app.projecttree;

import app.model2.DataQueries;
import app.model2.Project;

import app.db.RowMapperBase;
import app.db.ValueCollector;

import app.ui2.PreferenceRepository;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class TreeNode {

  public final Project data;
  /**
   * The constructor always sets 1, the type ProjectViewHolder opens on click.
   */
  public final int type;
  public TreeNode parent;
  public final List children;

  public TreeNode(Project data, ArrayList children) {
    this.type = 1;
    this.data = data;
    this.children = children;
  }

  public void setExpanded(boolean expanded) {
    Project project = this.data;
    if (project != null) {
      if (project.pending != expanded) {

        project.pending = expanded;
        project.notifyPropertyChanged(42);
        PreferenceRepository repo = (PreferenceRepository)DataQueries.database;
        String query = AppUtils.buildUpdateQuery("jiffy_time_tree", RowMapperBase.expandedColumns, RowMapperBase.uuidColumns);
        ValueCollector params = new ValueCollector();
        long uuidMsb = project.getUuid().getMostSignificantBits();
        long uuidLsb = project.getUuid().getLeastSignificantBits();
        // -5 and 16 are the java.sql.Types codes for BIGINT and BOOLEAN
        params.add(-5, uuidMsb, "uuidM");
        params.add(-5, uuidLsb, "uuidL");
        params.add(16, project.pending, "expanded");
        repo.queries.execute(query, params);
      }
    }
  }

}
