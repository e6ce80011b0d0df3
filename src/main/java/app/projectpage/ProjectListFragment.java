/*
 * Lists the child projects of the project named by the time-tree id argument, split into active
 * and archived sections. refreshView rebuilds every row on each onResume. Each row opens its
 * child's page through ProjectOpenClickListener. The add area and the empty-state area use
 * ProjectRowClickListener, which reaches the static openStats. openStats picks the route mode from
 * the project's depth.
 */
package app.projectpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import app.di.AppContainer;
import app.args.EditActivityRoute;
import app.jiffy.util.JiffyUtils;
import app.model2.Project;
import app.receiver.DispatchReceiver;
import app.ui2.AnalyticsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.UUID;

public class ProjectListFragment extends AnalyticsFragment {
   public static final int FLAGS = 0;

   /**
    * Raw list, replaced by a new copy on every refresh.
    */
   public ArrayList projects;
   public Project	 timeTree;

   public ProjectListFragment () {
      super();
      
      new DispatchReceiver(9, this);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {
      return inflater.inflate(
            R.layout.project_page_child_list_fragment_wrapper,
            container, false);
   }

   @Override
   public final void onResume() {
      super.onResume();

      // Rows are built here rather than in the empty onViewCreated, so each resume rebuilds them
      // from the current data.
      refreshView();
   }

   @Override
   public final void onStop()
   {
      super.onStop();
   }

   @Override
   public final void onStart() {
       super.onStart();
   }

   public final void refreshView() {
      // Returns when the view is null, since all rows below are built inside it.
      View view = getView();
      if (view == null) {
         return;
      }

      // Requires arguments holding the id. If no project matches it, the method returns and the
      // rows from the last refresh stay as they were.
      UUID timerId = JUID.fromString(getArguments().getString("com.sybemex.jiffy.EXTRA_TIME_TREE_ID"));
      timeTree = AppContainer.getSettingsViewModel().getTimerById(timerId);
      if (timeTree == null) {
         return;
      }

      // Copied into a new list, so the sort below reorders only this list.
      projects = new ArrayList(timeTree.getChildren());

      if (projects.size() > 0) {
         view.findViewById(R.id.tasksRoot).setVisibility(View.VISIBLE);
         view.findViewById(R.id.infoProjectListEmpty)
               .setVisibility(View.GONE);
      } else {
         view.findViewById(R.id.tasksRoot).setVisibility(View.GONE);
         view.findViewById(R.id.infoProjectListEmpty)
               .setVisibility(View.VISIBLE);
         // Only the empty state wires this area, with mode 0.
         View description = view.findViewById(R.id.createTaskArea);
         description.setOnClickListener(
               new ProjectRowClickListener (this, 0));
      }

      // The comparator from createTintHolder decides the row order in both sections.
      Comparator comparator = JiffyUtils.createTintHolder();
      Collections.sort(projects, comparator);

      LinearLayout activeTasksHolder = (LinearLayout)view.findViewById(
            R.id.holder_active_tasks);
      LinearLayout archivedTasksHolder = (LinearLayout)view.findViewById(
            R.id.holder_archived_tasks);

      // Both holders are emptied first, so repeated refreshes do not duplicate rows.
      activeTasksHolder.removeAllViews();
      archivedTasksHolder.removeAllViews();
      boolean hasArchivedTasks = false;

      for (Project timerItem : (ArrayList<Project>) projects) {
         LayoutInflater inflater;
         LinearLayout   root;
         if (timerItem.archived) {
            hasArchivedTasks = true;
            root = archivedTasksHolder;
         } else {
            root = activeTasksHolder;
         }
         inflater = LayoutInflater.from(root.getContext());

         View taskListItem = inflater.inflate(
                  R.layout.project_page_child_list_item,
                  root, false);
         View colorBlob = taskListItem
               .findViewById(R.id.colorBlob);
         colorBlob.setBackgroundColor(timerItem.getColor());
         ((TextView)taskListItem.findViewById(R.id.primaryName))
               .setText(timerItem.name);

         root.addView(taskListItem);

         // The colour blob is passed as the shared-element view for the page-opening transition.
         taskListItem.setOnClickListener(
               new ProjectOpenClickListener(this, timerItem, colorBlob));
      }

      if (hasArchivedTasks) {
         view.findViewById(R.id.archived).setVisibility(View.VISIBLE);
      } else {
         view.findViewById(R.id.archived).setVisibility(View.GONE);
      }

      // The add area is hidden under an archived parent, but its listener below is set either way.
      if (timeTree.archived) {
         view.findViewById(R.id.addTaskClickArea).setVisibility(View.GONE);
      } else {
         view.findViewById(R.id.addTaskClickArea).setVisibility(View.VISIBLE);
      }

      view.findViewById(R.id.addTaskClickArea).setOnClickListener(
         new ProjectRowClickListener (this, 1));

      // A root-level parent (depth 0) labels the button "add project"; any deeper parent labels it
      // "add task".
      if (timeTree.getDepth() == 0) {
         ((TextView)view.findViewById(R.id.addProjectButton))
               .setText(R.string.add_project);
      } else {
         ((TextView)view.findViewById(R.id.addProjectButton))
               .setText(R.string.add_task);
      }
   }

/**
 * Depth 1 builds a "Stats" route with mode 2 and depth 0 with mode 1. Any other depth leaves the
 * intent null, so nothing is started.
 */
public static void openStats(ProjectListFragment fragment) {
      Intent intent = null;
      if (fragment.timeTree.getDepth() == 1)
      {
         EditActivityRoute args = new EditActivityRoute(
                   fragment.timeTree, null, "Stats", 2); 
         intent = args.createIntent(fragment.getActivity());
      } else if (fragment.timeTree.getDepth() == 0) {
         EditActivityRoute args = new EditActivityRoute(
               fragment.timeTree, null, "Stats", 1); 
         intent = args.createIntent(fragment.getActivity());
      }
      if (intent != null) {
         fragment.startActivity(intent);
      }
   }
}
