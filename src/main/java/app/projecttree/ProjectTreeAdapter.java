/*
 * Shows a tree of projects as a flat RecyclerView list. The constructor builds a TreeNode for each
 * project, sorting every level with the same comparator. items holds only the visible nodes, in
 * display order. A project's pending flag serves as its expanded state, so a child is listed only
 * while all of its ancestors are expanded. toggleExpand collapses a node by removing its
 * descendant rows, or expands it by inserting them right after the node, notifying the
 * RecyclerView at each step. Row events come in through TreeItemListener; onItemOpen is forwarded
 * to the outer listener, and the other callbacks do nothing.
 */
package app.projecttree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;

import app.jiffy.util.JiffyUtils;

import app.model2.BaseEntity;
import app.model2.Project;

import app.sort.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.sybemex.jiffy.ProjectManagementActivity.ProjectListFragment;

import android.view.ViewGroup;

public final class ProjectTreeAdapter
  extends RecyclerView.Adapter
  implements TreeItemListener {

  /**
   * Visible nodes only, so a row's adapter position is its index here; hidden descendants live
   * only in their parents' children lists.
   */
  public final ArrayList items = new ArrayList();
  public final TreeItemListener listener;
  public final ProjectListFragment dragCallback;

  /**
   * Each project in the given list becomes a visible top-level node. dragCallback stays null, so
   * every row holder is built with a null drag callback.
   */
  public ProjectTreeAdapter(ArrayList projects, TreeItemListener listener) {
    this.listener = listener;
    // stable ids
    setHasStableIds(true);
    items.clear();
    ArrayList sorted = new ArrayList(projects);
    Collections.sort(sorted, JiffyUtils.createTintHolder());
    for (Iterator i = sorted.iterator(); i.hasNext();) {
      addNode(null, (Project)i.next(), true);
    }

    // whole data set changed
    notifyDataSetChanged();
    dragCallback = null;
  }

  @Override public void onSelectionCleared() {

  }


  @Override public void onToggleExpand(ProjectViewHolder holder) {
    toggleExpand(holder);
  }

  @Override public void onRefresh() {

  }

  /**
   * Builds the subtree depth first and adds each visible node before its children, so a parent
   * always precedes its descendants in items. Children are visible only if this node is visible
   * and its project is expanded. Example: expanded A with children B and C lists A, B, C;
   * collapsed A lists only A, while B and C still sit in A.children.
   */
  public void addNode( TreeNode parent, Project project, boolean visible ) {
    TreeNode node = new TreeNode( project, new ArrayList() );
    node.parent = parent;
    if( parent != null ) {
      parent.children.add( node );
    }
    ArrayList children = new ArrayList( project.getChildren() );
    Collections.sort( children, JiffyUtils.createTintHolder() );
    if( visible ) {
      items.add( node );
    }
    for (Iterator i = children.iterator(); i.hasNext();) {
      addNode( node, (Project)i.next(), visible && project.pending );
    }
  }

  /**
   * Each removal is notified at its own position. The children then shift into that same position
   * and are removed by the recursion. A descendant already hidden is not found by indexOf, which
   * stops the recursion for its subtree.
   */
  public void removeNode( TreeNode node ) {
    int pos = items.indexOf( node );
    if( pos >= 0 ) {
      items.remove( pos );
      // item removed
      notifyItemRemoved( pos );
      List children = node.children;
      for (Iterator i = children.iterator(); i.hasNext();) {
        TreeNode child = (TreeNode)i.next();
        removeNode( child );
      }
    }
  }

  /**
   * pending holds the current state: true means collapse, so setExpanded(false) runs and each
   * child subtree is removed. Otherwise setExpanded(true) runs and the children are inserted
   * starting just below this node.
   */
  public void toggleExpand(ProjectViewHolder holder) {
    TreeNode node = holder.item;
    boolean pending = node.data != null ? node.data.pending : false;
    List children = node.children;
    if( pending ) {
      Project p = node.data;
      if( p != null && p.pending ) {
        node.setExpanded(false);
        int pos = items.indexOf( node );
        for( int i = 0; i < children.size(); i++ ) {
          TreeNode child = (TreeNode)children.get( i );
          removeNode( child );
        }
      }
    } else {
      node.setExpanded(true);
      int pos = items.indexOf( node ) + 1;
      for (Iterator i = children.iterator(); i.hasNext();) {
        TreeNode child = (TreeNode)i.next();
        pos = insertNode( pos, child );
      }
    }
  }

  /**
   * Returns the position just past the inserted subtree, so the next sibling lands after it.
   * Example: inserting X at 4 with two children while X is expanded puts the children at 5 and 6
   * and returns 7.
   */
  public int insertNode( int pos, TreeNode node ) {
    items.add( pos, node );
    int nextPos = pos + 1;
    // item inserted
    notifyItemInserted( pos );
    Project p = node.data;
    if( p != null && p.pending ) {
      List children = node.children;
      for (Iterator i = children.iterator(); i.hasNext();) {
        TreeNode child = (TreeNode)i.next();
        nextPos = insertNode( nextPos, child );
      }
    }
    return nextPos;
  }

  // item id
  @Override
  public long getItemId(int position) {
    TreeNode node = (TreeNode)items.get(position);
    BaseEntity data = node.data;
    // Stable ids come from the project UUID's hash; a node without a project falls back to the
    // hash of its type.
    long result = data == null ? Integer.hashCode(node.type) : ((BaseEntity)node.data).getUuid().hashCode();
    return result;
  }

  // item count
  @Override
  public int getItemCount() {
    return items.size();
  }

  // item view type
  @Override
  public int getItemViewType( int position ) {
    return 0;
  }

  // create view holder
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // getItemViewType always returns 0, so every row inflates the first layout.
    switch( viewType ) {
      case 0:
        view = inflater.inflate( R.layout.project_page_list_customer, parent, false );
        break;
      case 1: {
        view = inflater.inflate( R.layout.project_list_task_item_top, parent, false );
      } break;
      default:
        view = inflater.inflate( 0, parent, false );
    }
    RecyclerView.ViewHolder vh = new ProjectViewHolder(view, this, dragCallback);
    return vh;
  }

  // bind view holder
  @Override
  public void onBindViewHolder( RecyclerView.ViewHolder cand, int position) {
    ProjectViewHolder vh = (ProjectViewHolder)cand;
    TreeNode node = (TreeNode)items.get(position);
    vh.item = node;
    Project project = (Project)node.data;
    // Left padding is indentPx times (depth + 1). Example: depth 2 with a 16 dp step gives 48 dp.
    int level = project.getDepth();
    // Indent by depth
    int indentStepInPixels = vh.indentPx;
    View ca = vh.clickArea;
    ca.setPadding(
      indentStepInPixels + level * indentStepInPixels,
      ca.getPaddingTop(),
      ca.getPaddingRight(),
      ca.getPaddingBottom() );

    Context context = vh.itemView.getContext();
    String name = project.getDisplayName(context);
    vh.nameText.setText(name);
    vh.colorBlobBg.setBackgroundColor(project.getColor());
    ImageView ei = vh.expandButton;
    if (ei != null) {
      int vis = View.GONE;
      List children = project.getChildren();
      // The chevron shows only for projects that have children.
      if( children.size() > 0 ) {
        vis = View.VISIBLE;
      }
      ei.setVisibility( vis );
      ei.setImageResource(R.drawable.chevron_level_list);
      boolean pending = vh.item.data != null ? vh.item.data.pending : false;
      // Level 0 while expanded and 19 while collapsed, the same two levels ProjectViewHolder
      // animates between.
      if (pending) {
        ei.setImageLevel(0);
      } else {
        ei.setImageLevel(19);
      }
    }
  }

  @Override
  public void onItemOpen( ProjectViewHolder holder ) {
    listener.onItemOpen(holder);
  }

  @Override public void onNothing() {

  }

  @Override public void onEditStarted() {

  }

  @Override public void onEditFinished() {

  }
}
