/*
 * Row callbacks raised by ProjectViewHolder; ProjectTreeAdapter implements them and forwards only
 * onItemOpen.
 */
package app.projecttree;

public interface TreeItemListener  {
  public void onNothing();
  public void onSelectionCleared();
  public void onItemOpen( ProjectViewHolder holder );
  public void onEditStarted();
  public void onEditFinished();
  public void onToggleExpand(ProjectViewHolder holder);
  public void onRefresh();
}
