/*
 * Fragment that lists the children of one project. It looks the project up again by the id in its
 * arguments each time it resumes. populateTasks either shows an empty-state view with a create
 * action, or sorts the children into active and archived holders, one inflated row each. It then
 * adjusts the archived section, the add-task area and the add button's label. openStats opens
 * EditTaskActivity in one of two ways, chosen by project depth.
 */
package unnamed;

import app.model2.Project;
import app.projectpage.BaseFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.EditTaskActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ProjectChildListFragment extends BaseFragment {
    /**
     * Copy of the current project's children, rebuilt on every populateTasks call.
     */
    public ArrayList tasks;
    /**
     * Looked up again on every populateTasks call; null when the repository has no project for the
     * id.
     */
    public Project project;

    public ProjectChildListFragment() {
        new MultiReceiver(this, (byte)6);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.project_page_child_list_fragment_wrapper, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is rebuilt each time the fragment resumes, so changes made while another screen
        // was in front are shown.
        this.populateTasks();
        return;
    }

    /**
     * Depth 1 sends the builder's extras to EditTaskActivity and depth 0 builds its own intent.
     * Any other depth opens nothing.
     */
    public final void openStats() {
        Intent intent = null;
        if (this.project.getDepth() == 1) {
            final app.args.EditActivityRoute builder = new app.args.EditActivityRoute(this.project, null, "Stats", 2);
            intent = new Intent(this.getActivity(), EditTaskActivity.class);
            builder.putBundleInto(intent);
        }
        else if (this.project.getDepth() == 0) {
            intent = new app.args.EditActivityRoute(this.project, null, "Stats", 1).createIntent(this.getActivity());
        }
        if (intent != null) {
            this.startActivity(intent);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        return;
    }

    /**
     * Does nothing until the view exists or while the project id doesn't resolve. It needs
     * arguments that carry the id string.
     */
    public final void populateTasks() {
        final View root = getView();
        if (root != null) {
            this.project = ServiceLocator.INSTANCE.getRepository().findProject(JUID.fromString(getArguments().getString("com.sybemex.jiffy.EXTRA_TIME_TREE_ID")));
            final Project project = this.project;
            if (project != null) {
                this.tasks = new ArrayList(project.getChildren());
                if (this.tasks.size() > 0) {
                    root.findViewById(R.id.tasksRoot).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.infoProjectListEmpty).setVisibility(View.GONE);
                }
                else {
                    root.findViewById(R.id.tasksRoot).setVisibility(View.GONE);
                    root.findViewById(R.id.infoProjectListEmpty).setVisibility(View.VISIBLE);
                    // An empty project shows only the empty-state view; the list-specific setup
                    // below is skipped.
                    root.findViewById(R.id.createTaskArea).setOnClickListener((View.OnClickListener)new ProjectListActionListener(this, (byte)0));
                }
                if (this.tasks.size() != 0) {
                    // Sorted with the comparator from JiffyUtils.createTintHolder before the rows
                    // are built, so rows appear in that order.
                    Collections.sort((List<Object>)this.tasks, (Comparator<? super Object>)app.jiffy.util.JiffyUtils.createTintHolder());
                    final LinearLayout activeHolder = (LinearLayout)root.findViewById(R.id.holder_active_tasks);
                    final LinearLayout archivedHolder = (LinearLayout)root.findViewById(R.id.holder_archived_tasks);
                    // Clearing both holders first keeps repeated resumes from adding duplicate
                    // rows.
                    activeHolder.removeAllViews();
                    archivedHolder.removeAllViews();
                    boolean hasArchived = false;
                    final Iterator<Project> iterator = this.tasks.iterator();
                    while (iterator.hasNext()) {
                        final Project child = iterator.next();
                        LinearLayout holder;
                        // With three children, one archived, the active holder gets two rows, the
                        // archived holder one, and the archived section is shown.
                        if (child.archived) {
                            holder = archivedHolder;
                            hasArchived = true;
                        }
                        else {
                            holder = activeHolder;
                        }
                        // Inflated against the holder without attaching, so the holder's layout
                        // params apply. addView then attaches the row.
                        final View itemView = LayoutInflater.from(holder.getContext()).inflate(R.layout.project_page_child_list_item, (ViewGroup)holder, false);
                        final View colorBlob = itemView.findViewById(R.id.colorBlob);
                        colorBlob.setBackgroundColor(child.getColor());
                        ((TextView)itemView.findViewById(R.id.primaryName)).setText((CharSequence)child.name);
                        holder.addView(itemView);
                        // Each row's listener gets the child and the view tinted with its color.
                        itemView.setOnClickListener((View.OnClickListener)new app.projectpage.ProjectOpenClickListener(this, child, colorBlob));
                    }
                    if (hasArchived) {
                        root.findViewById(R.id.archived).setVisibility(View.VISIBLE);
                    }
                    else {
                        root.findViewById(R.id.archived).setVisibility(View.GONE);
                    }
                    // In an archived project the add-task area is hidden, but its listener is
                    // still set.
                    if (this.project.archived) {
                        root.findViewById(R.id.addTaskClickArea).setVisibility(View.GONE);
                    }
                    else {
                        root.findViewById(R.id.addTaskClickArea).setVisibility(View.VISIBLE);
                    }
                    root.findViewById(R.id.addTaskClickArea).setOnClickListener((View.OnClickListener)new ProjectListActionListener(this, (byte)1));
                    // Depth 0 labels the button add_project; every other depth uses add_task.
                    if (this.project.getDepth() == 0) {
                        ((TextView)root.findViewById(R.id.addProjectButton)).setText(R.string.add_project);
                    }
                    else {
                        ((TextView)root.findViewById(R.id.addProjectButton)).setText(R.string.add_task);
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
    }
}
