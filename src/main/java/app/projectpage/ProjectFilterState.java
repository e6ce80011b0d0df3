/*
 * Plain data item holding an archived flag, a title and a child list.
 */
package app.projectpage;

import ui.item.BaseItem;

import java.util.List;

public final class ProjectFilterState extends BaseItem
{
   public boolean     archived;
   public String      title;
   public List        children;
}
