/*
 * Opens ProjectPageActivity for one project, passing its uuid string under the time-tree id extra.
 * The header view is animated as a shared element named "header". The owning fragment must be
 * attached, since getActivity supplies the intent, the transition and the start call.
 */
package app.projectpage;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.sybemex.jiffy.ProjectPageActivity;

import app.model2.Project;

public final class ProjectOpenClickListener implements View.OnClickListener
{
   public final androidx.fragment.app.Fragment owner;
   public final Project	timeTree;
   public final View	   header;
   
   public ProjectOpenClickListener (
            androidx.fragment.app.Fragment owner,
            Project timeTree,
            View header)
   {
      this.owner = owner;
      this.timeTree = timeTree;
      this.header = header;
   }
   

   @Override
   public final void onClick (View view)
   {
       androidx.fragment.app.Fragment fragment = owner;
      Intent intent = new Intent(fragment.getActivity(), ProjectPageActivity.class);
      intent.putExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ID", timeTree.getUuid().toString());
      ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), header, "header");
      fragment.getActivity().startActivity(intent, options.toBundle());
   }
}
