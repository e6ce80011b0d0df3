/*
 * Lists the child owners of one owner, looked up by the UUID in the fragment arguments, and splits
 * them into active and archived rows. When the owner has no children, it instead shows an
 * empty-state panel tinted with the owner's color. refreshViews rebuilds everything from the
 * repository and runs after the view is created and on every resume. Both the add-task area and
 * the empty-state create area open EditProjectActivity with the owner's id as the parent.
 */
package com.sybemex.jiffy.fragments;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.helpers.TimeOwnerComparators;
import nu.tortevio.jiffywearmediator.ColorUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ProjectPageChildListFragment extends JiffyFragment {

    /**
     * Set by each refreshViews; openEditProject reads it, and the listeners that call it are
     * attached only when it is non-null.
     */
    private TimeOwner project;
    /**
     * The owner's own child list as returned by getChildren, not a copy, so the sort in
     * refreshViews reorders the owner's children in place.
     */
    private List<TimeOwner> children;

    private BroadcastReceiver updateReceiver = new ProjectUpdateReceiver(this);

    /**
     * Creates a new ProjectPageChildListFragment with the given arguments.
     * @param args A Bundle with the required arguments
     * @return A ProjectPageChildListFragment
     */
    public static Fragment newInstance(final Bundle args) {
        // args must hold the owner's UUID as a Serializable under
        // "com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM".
        Fragment f = new ProjectPageChildListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.project_page_child_list_fragment_wrapper, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews();
    }

    final void refreshViews() {
        View view = getView();
        // No view exists before onCreateView or after the view is destroyed, so there is nothing
        // to update.
        if (view == null) {
            return;
        }
        UUID taskId = (UUID) getArguments().getSerializable("com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM");

        // If the lookup returns null, the views are left as they were.
        project = TimeOwnerRepository.getInstance().getTimeOwner(taskId);
        if (project != null) {
            children = project.getChildren();
            // Exactly one of tasksRoot and infoProjectListEmpty is visible: the list when there
            // are children, the empty-state panel otherwise.
            if (children.size() > 0) {
                view.findViewById(R.id.tasksRoot).setVisibility(View.VISIBLE);
                view.findViewById(R.id.infoProjectListEmpty).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.tasksRoot).setVisibility(View.GONE);
                view.findViewById(R.id.infoProjectListEmpty).setVisibility(View.VISIBLE);
                view.findViewById(R.id.createTaskArea).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        openEditProject();
                    }
                });
            }
            if (children.size() == 0) {
                // Assumes the layout gives backgroundCircle a GradientDrawable background, or the
                // cast throws. With no color set, getColor returns opaque white 0xffffffff, so the
                // circle ends in white.
                GradientDrawable back = (GradientDrawable) view.findViewById(R.id.backgroundCircle).getBackground();
                // Above SDK 16 the circle gets a two-stop gradient from the ColorUtils-derived
                // color to the owner's color; older versions get a flat fill.
                if (Build.VERSION.SDK_INT > 16) {
                    back.setColors(new int[] { ColorUtils.getGradientColor(project.getColor().intValue()),
                            project.getColor().intValue() });
                } else {
                    back.setColor(project.getColor().intValue());
                }
            } else {
                Comparator<TimeOwner> comparator = TimeOwnerComparators.create(TimeOwnerRepository.getInstance());
                // Sorting here changes the order of the owner's shared children list, not just the
                // displayed rows.
                Collections.sort(children, comparator);
                LinearLayout holderActiveChildren = (LinearLayout) view.findViewById(R.id.holder_active_tasks);
                LinearLayout holderArchivedChildren = (LinearLayout) view.findViewById(R.id.holder_archived_tasks);
                // Rows are rebuilt on every resume, so both holders are cleared first; without
                // this each refresh would append the rows again.
                holderActiveChildren.removeAllViews();
                holderArchivedChildren.removeAllViews();
                View itemView;
                TextView primaryName;
                View colorBlob;
                Iterator<TimeOwner> childrenIter = children.iterator();
                boolean anyArchived = false;
                while (childrenIter.hasNext()) {
                    final TimeOwner child = childrenIter.next();
                    LinearLayout container;
                    // Archived children go to the archived holder and set anyArchived, which
                    // decides whether the archived section header is shown.
                    if (child.isArchived()) {
                        anyArchived = true;
                        container = holderArchivedChildren;
                    } else {
                        container = holderActiveChildren;
                    }
                    itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.project_page_child_list_item,
                            container, false);
                    colorBlob = itemView.findViewById(R.id.colorBlob);
                    colorBlob.setBackgroundColor(child.getColor());
                    primaryName = (TextView) itemView.findViewById(R.id.primaryName);
                    primaryName.setText(child.getName());
                    container.addView(itemView);
                    itemView.setOnClickListener(new ChildItemClickListener(this, child, colorBlob));
                }
                if (anyArchived) {
                    view.findViewById(R.id.archived).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.archived).setVisibility(View.GONE);
                }
                // The add area is hidden for an archived owner; its click listener is attached
                // either way.
                if (project.isArchived()) {
                    view.findViewById(R.id.addTaskClickArea).setVisibility(View.GONE);
                } else {
                    view.findViewById(R.id.addTaskClickArea).setVisibility(View.VISIBLE);
                }
                view.findViewById(R.id.addTaskClickArea).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        openEditProject();
                    }
                });
            }
        }
    }

    final void openEditProject() {
        Intent i = new Intent(getActivity(), EditProjectActivity.class);
        // Relies on project having been set by refreshViews; the owner's id is passed as a string
        // under "parentUuid".
        i.putExtra("parentUuid", project.getId().toString());
        getActivity().startActivity(i);
    }

}
