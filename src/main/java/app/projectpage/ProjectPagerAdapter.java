/*
 * Supplies the tabs of a ProjectInfoFragment. A statistics page is always first, and a child-list
 * page follows only when the owner project's depth is below 2. Both pages get the info fragment's
 * own arguments. The second tab's title is "manage projects" at depth 0 and "tasks" otherwise.
 */
package app.projectpage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sybemex.jiffy.R;

public final class ProjectPagerAdapter
       extends FragmentPagerAdapter
{
   public final ProjectInfoFragment owner;
   public final int                 pageCount;


   public ProjectPagerAdapter (
            ProjectInfoFragment infoFragment,
            FragmentManager fm)
   {
      super(fm);

      this.owner = infoFragment;

      // The count is fixed at construction. Depth 0 or 1 gives 2 pages; depth 2 or more gives 1.
      if (owner.owner.getDepth() < 2) {
         pageCount = 2;
      } else {
         pageCount = 1;
      }
   }


   @Override
   public final Fragment getItem (int position) {
      Bundle args;
      ProjectInfoFragment fragment = owner;
      
      switch (position) {
      // Positions outside 0 and 1 get no fragment.
      default:
         return null;
         
      case 0:
         args = fragment.getArguments();

         Fragment statsFragment = new ProjectStatsFragment();
         statsFragment.setArguments(args);
         return statsFragment;
         
      case 1:
         args = fragment.getArguments();

         Fragment instance = new ProjectListFragment();
         instance.setArguments(args);
         return instance;
      }      
   }

   @Override
   public final int getCount ()
   {
      return pageCount;
   }


   @Override
   public final String getPageTitle (int position) {
      ProjectInfoFragment owner = this.owner;
      
      switch (position) {
      default:
         return null;
         
      case 0:
         return owner.getString(R.string.statistics_tab_label);

      case 1:
         return owner.getString(
             owner.owner.getDepth() == 0
             ? R.string.manage_projects_label
             : R.string.tasks_tab_label);
      }
   }
}
