/*
 * Calls ProjectListFragment.openStats on its owner for each click, whatever mode it was built
 * with.
 */
package app.projectpage;

import android.view.View;

public final class ProjectRowClickListener
       implements View.OnClickListener {
   public final ProjectListFragment owner;   
   public final int mode;

   public ProjectRowClickListener (ProjectListFragment owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick (View view) {
       switch (mode) {
          default:
             ProjectListFragment.openStats(owner);
       }
   }
}
