/*
 * Shows the projects in tabs: a ViewPager with ProjectPagerAdapter supplies ProjectListFragment
 * pages, and the TabLayout takes its tabs from that pager. Each list loads from the time tree
 * repository when its view is created, on each resume, and on each project-list-changed broadcast
 * received while it is started. The "type" argument chooses between the tree as returned and a
 * flattened tree, in which owners whose archived flag is false give way to their children. Pending
 * flags are cleared before every new adapter, and a tap on a row opens ProjectPageActivity for
 * that item.
 */
package com.sybemex.jiffy;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.locks.ReentrantLock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.data.query.TimerOwnerRepo;
import unnamed.ServiceLocator;
import unnamed.InputModality;
import app.projecttree.TreeDragCallback;
import app.projecttree.TreeItemListener;
import app.projecttree.ProjectViewHolder;
import app.ui2.BaseActivity;
import app.model2.Project;
import app.projecttree.ProjectTreeAdapter;
import androidx.core.view.ViewCompat;
import unnamed.SystemBarInsets;

public class ProjectManagementActivity extends BaseActivity {
    @Override
    public final boolean usesTransitions() {
        // This screen keeps the default exit animation.
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.manage_projects_activity);
        View view = findViewById(R.id.root);
        SystemBarInsets insetsListener = new SystemBarInsets();
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
        TabLayout layout = (TabLayout) findViewById(R.id.tabs);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The navigation listener below is set after this call because setSupportActionBar
        // installs its own listener on the toolbar, which would replace one set earlier.
        setSupportActionBar(toolbar);
        // Up acts as back, as on the project page: More, which opened this list, shows again.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new ProjectPagerAdapter(this, getSupportFragmentManager()));
        // The tab titles come from the pager adapter's page titles.
        layout.setupWithViewPager(pager);
    }

    public static class ProjectListFragment extends Fragment implements TreeItemListener {
        /** The "type" argument of the list that shows every project. */
        public static final int TYPE_DEFAULT = 0;
        /**
         * Rebuilt by every loadProjects call; the RecyclerView and the drag callback get the
         * newest one.
         */
        public ProjectTreeAdapter adapter;
        /**
         * Replaced on each load, and the previous helper is detached first, so only one helper
         * handles touches on the list.
         */
        public ItemTouchHelper itemTouchHelper;
        public RecyclerView sortListView;
        /**
         * Registered in onStart and unregistered in onStop, so broadcasts arrive only while the
         * fragment is started.
         */
        public final BroadcastReceiver projectChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A changed project list is loaded again.
                loadProjects();
            }
        };

        /**
         * Clears the pending flag of each project and of all its descendants, notifying each
         * change so bound rows redraw. A null child list ends that branch.
         */
        public static void deselectAll(List list) {
            for (Project project : (List<Project>) list) {
                project.pending = false;
                project.notifyPropertyChanged(42);
                if (project.getChildren() != null) {
                    deselectAll((List) project.getChildren());
                }
            }
        }

        /**
         * Depth first: children are filtered before their parent is checked. Every project whose
         * archived flag is false is replaced by its remaining children, which get the InputModality
         * action first. Unlike deselectAll, this assumes getChildren() never returns null.
         */
        public static void removeUnchecked(List list) {
            ListIterator iterator = list.listIterator();
            // Example: [A], where A is not archived and has archived children B and C, becomes [B,
            // C]. ListIterator.add inserts before the cursor, so this loop does not visit B and C
            // again; the recursive call has already filtered them.
            while (iterator.hasNext()) {
                Project project = (Project) iterator.next();
                List children = project.getChildren();
                removeUnchecked(children);
                if (!project.archived) {
                    children.stream().forEach(new InputModality((byte) 2));
                    iterator.remove();
                    // The archived ones below take the dropped owner's place in the list.
                    children.forEach(iterator::add);
                }
            }
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
            return inflater.inflate(com.sybemex.jiffy.R.layout.manage_projects_fragment, group, false);
        }

        @Override
        public final void onResume() {
            super.onResume();
            loadProjects();
        }

        @Override
        public final void onStart() {
            super.onStart();
            FragmentActivity activity = requireActivity();
            IntentFilter filter = new IntentFilter("com.sybemex.intent.jiffy.ProjectListChanged");
            ContextCompat.registerReceiver(activity, projectChangeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        @Override
        public final void onStop() {
            super.onStop();
            getContext().unregisterReceiver(projectChangeReceiver);
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            (sortListView = (RecyclerView) view.findViewById(com.sybemex.jiffy.R.id.sortListView))
                    .setLayoutManager(new LinearLayoutManager(getContext()));
            loadProjects();
        }

        public final void loadProjects() {
            // requireArguments throws if the fragment was created without arguments, so whoever
            // creates it must supply "type".
            int type = requireArguments().getInt("type");
            // Reloads the full time tree, then lists its customers with their projects and tasks.
            TimerOwnerRepo tree = ServiceLocator.getTaskTree();
            // Reloaded before reading, so the list reflects the latest stored tree.
            tree.reload();
            ProjectTreeAdapter listAdapter;
            // Type 0 (TYPE_DEFAULT) asks getRootTimers for true and shows the tree as returned.
            // Any other type asks for false and then flattens the result with removeUnchecked.
            if (type == 0) {
                ArrayList list = tree.getRootTimers(true);
                // Cleared before the adapter is built, so no row starts in a pending state.
                deselectAll(list);
                listAdapter = new ProjectTreeAdapter(list, this);
                this.adapter = listAdapter;
            } else {
                ArrayList list = tree.getRootTimers(false);
                deselectAll(list);
                removeUnchecked(list);
                listAdapter = new ProjectTreeAdapter(list, this);
                this.adapter = listAdapter;
            }
            this.sortListView.setAdapter(listAdapter);
            ProjectTreeAdapter currentAdapter = this.adapter;
            TreeDragCallback touchCallback = new TreeDragCallback(currentAdapter);
            // attachToRecyclerView(null) removes the old helper's listeners from the list before
            // the new helper attaches.
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            // Attach the touch helper to the list; a row's drag handle starts drags through it.
            (itemTouchHelper = new ItemTouchHelper(touchCallback)).attachToRecyclerView(this.sortListView);
        }

        // Row callbacks of the list. The adapter expands and collapses rows itself and hands
        // only onItemOpen on: a tap opens the owner's page.
        @Override
        public void onNothing() {
        }

        @Override
        public void onSelectionCleared() {
        }

        @Override
        public void onItemOpen(ProjectViewHolder holder) {
            Intent intent = new Intent(getActivity(), ProjectPageActivity.class);
            // ProjectPageActivity, when started by an intent that is not a VIEW action, takes its
            // id from these extras.
            intent.putExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ID", holder.item.data.getUuid().toString());
            startActivity(intent);
        }

        @Override
        public void onEditStarted() {
        }

        @Override
        public void onEditFinished() {
        }

        @Override
        public void onToggleExpand(ProjectViewHolder holder) {
        }

        @Override
        public void onRefresh() {
        }
    }
}
