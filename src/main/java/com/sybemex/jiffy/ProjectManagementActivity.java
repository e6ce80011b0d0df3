package com.sybemex.jiffy;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.Activity2;
import unnamed.ActivityRef;
import unnamed.BaseTimeTreeView;
import unnamed.Broadcasts;
import unnamed.CallbackDispatcher2;
import unnamed.Checks;
import unnamed.CrashlyticsComponent;
import unnamed.Deserializer;
import unnamed.GestureDetectorWrapper;
import unnamed.InputModality;
import unnamed.IntentFilters;
import unnamed.ItemTouchListener;
import unnamed.LockedTask;
import unnamed.LongPressListener;
import unnamed.MigrationTask;
import unnamed.PackageInfoSource;
import unnamed.Project;
import unnamed.ProjectListAdapter;
import unnamed.SwipeAnimation;
import unnamed.TaskTree;
import unnamed.TouchHelper;
import unnamed.ViewCompatHelper;
import unnamed.ViewStates;

/**
 * Hosts the project list pages as tabs, with one ViewPager page per list.
 */
public class ProjectManagementActivity extends PackageInfoSource {
    @Override
    public final boolean isDrawerEnabled() {
        // This screen shows no navigation drawer.
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.manage_projects_activity);
        View view = findViewById(R.id.root);
        Checks insetsListener = new Checks();
        WeakHashMap views = ViewStates.views;
        ViewCompatHelper.setOnApplyWindowInsetsListener(view, insetsListener);
        TabLayout layout = (TabLayout) findViewById(R.id.tabs);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        BaseTimeTreeView actionBar = getSupportActionBar();
        actionBar.onRefresh();
        actionBar.setLoading(true);
        setSupportActionBar(toolbar);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new ProjectPagerAdapter(this, getSupportFragmentManager()));
        layout.setupWithViewPager(pager);
    }

    public static class ProjectListFragment extends Activity2 {
        public ProjectListAdapter adapter;
        public RecyclerView sortListView;
        public final ProjectChangeReceiver projectChangeReceiver = new ProjectChangeReceiver(this);

        /**
         * Recursively collapses every project and notifies each change. Projects with null
         * children stop the recursion.
         */
        public static void deselectAll(List list) {
            for (Project project : (List<Project>) list) {
                project.expanded = false;
                project.notifyPropertyChanged(42);
                if (project.getChildren() != null) {
                    deselectAll((List) project.getChildren());
                }
            }
        }

        /**
         * Depth first: children are filtered before their parent is checked. Every project whose
         * archived flag is false is removed, and its remaining children get the InputModality
         * action first. Unlike deselectAll, this assumes getChildren() never returns null.
         */
        public static void removeUnchecked(List list) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Project project = (Project) iterator.next();
                removeUnchecked((List) project.getChildren());
                if (!project.archived) {
                    project.getChildren().stream().forEach(new InputModality((byte) 2));
                    iterator.remove();
                }
            }
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
            return inflater.inflate(com.sybemex.jiffy.R.layout.manage_projects_fragment, group, false);
        }

        @Override
        public final void onResume() {
            // Reloads on every resume as well as in onViewCreated, so the list is rebuilt each
            // time the page returns.
            calledSuper = true;
            loadProjects();
        }

        @Override
        public final void onStart() {
            // The receiver registered here is unregistered in onStop. The two must stay paired,
            // because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            calledSuper = true;
            ActivityRef activity = requireActivity();
            IntentFilter defaultFilter = IntentFilters.defaultFilter;
            IntentFilter filter = new IntentFilter("com.sybemex.intent.jiffy.ProjectListChanged");
            Broadcasts.registerReceiver(activity, projectChangeReceiver, filter);
        }

        @Override
        public final void onStop() {
            calledSuper = true;
            getContext().unregisterReceiver(projectChangeReceiver);
        }

        @Override
        public final void onViewCreated(View view, Bundle bundle) {
            (sortListView = (RecyclerView) view.findViewById(com.sybemex.jiffy.R.id.sortListView))
                    .setLayoutManager(new LinearLayoutManager());
            // The layout manager must be set before loadProjects attaches an adapter and touch
            // helper.
            loadProjects();
        }

        /**
         * Builds a new adapter and touch helper on every call. A missing "type" argument reads as
         * 0 and gives the full project list. Any other value gives getProjects(false) with
         * unarchived projects removed.
         */
        public final void loadProjects() {
            int type = arguments.getInt("type");
            TaskTree tree = new TaskTree();
            LockedTask task = new Deserializer(new CrashlyticsComponent((byte) 19));
            CallbackDispatcher2 callback = new CallbackDispatcher2(tree, (byte) 26);
            ReentrantLock lock = task.lock;
            // The callback is assigned and prepared under the task's lock, and the task is
            // submitted only after that.
            lock.lock();
            try {
                task.callback = callback;
                task.prepare();
            } finally {
                lock.unlock();
            }
            lock.lock();
            try {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
            } finally {
                lock.unlock();
            }
            ProjectListAdapter listAdapter;
            if (type == 0) {
                ArrayList list = tree.getProjects(true);
                deselectAll(list);
                listAdapter = new ProjectListAdapter(list, this);
                this.adapter = listAdapter;
            } else {
                ArrayList list = tree.getProjects(false);
                deselectAll(list);
                removeUnchecked(list);
                listAdapter = new ProjectListAdapter(list, this);
                this.adapter = listAdapter;
            }
            this.sortListView.setAdapter(listAdapter);
            ProjectListAdapter currentAdapter = this.adapter;
            MigrationTask touchCallback = new MigrationTask();
            touchCallback.payload = currentAdapter;
            touchCallback.index = -1;
            TouchHelper helper = new TouchHelper(touchCallback);
            // Attach the touch helper to the list, detaching it from any previous one
            RecyclerView sortListView = this.sortListView;
            RecyclerView current = helper.recyclerView;
            // Nothing to do when the helper is already on this list. Otherwise the old list is
            // detached before the new one is attached.
            if (current != sortListView) {
                ItemTouchListener listener = helper.itemTouchListener;
                if (current != null) {
                    current.removeItemDecoration(helper);
                    RecyclerView previous = helper.recyclerView;
                    previous.mOnItemTouchListeners.remove(listener);
                    if (previous.mInterceptingOnItemTouchListener == listener) {
                        previous.mInterceptingOnItemTouchListener = null;
                    }
                    ArrayList list = helper.recyclerView.mOnChildAttachStateListeners;
                    if (list != null) {
                        list.remove(helper);
                    }
                    ArrayList animations = helper.recoverAnimations;
                    for (int i = animations.size() - 1; i >= 0; i--) {
                        SwipeAnimation animation = (SwipeAnimation) animations.get(0);
                        animation.animator.cancel();
                        MigrationTask.clearView(animation.viewHolder);
                    }
                    // Pending recover animations are cancelled and dropped, so none run against
                    // the old list.
                    animations.clear();
                    helper.selected = null;
                    VelocityTracker tracker = helper.velocityTracker;
                    if (tracker != null) {
                        tracker.recycle();
                        helper.velocityTracker = null;
                    }
                    LongPressListener gestureListener = helper.gestureListener;
                    if (gestureListener != null) {
                        // The old gesture listener is disabled before being dropped.
                        gestureListener.enabled = false;
                        helper.gestureListener = null;
                    }
                    if (helper.gestureDetector != null) {
                        helper.gestureDetector = null;
                    }
                }
                helper.recyclerView = sortListView;
                if (sortListView != null) {
                    Resources resources = sortListView.getResources();
                    resources.getDimension(com.sybemex.jiffy.R.dimen.item_touch_helper_swipe_escape_velocity);
                    resources.getDimension(com.sybemex.jiffy.R.dimen.item_touch_helper_swipe_escape_max_velocity);
                    ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
                    helper.recyclerView.addItemDecoration(helper);
                    helper.recyclerView.mOnItemTouchListeners.add(listener);
                    RecyclerView attached = helper.recyclerView;
                    ArrayList list = attached.mOnChildAttachStateListeners;
                    // The child attach listener list is created on first use.
                    if (list == null) {
                        list = new ArrayList<>();
                        attached.mOnChildAttachStateListeners = list;
                    }
                    list.add(helper);
                    // A new gesture listener and detector are made for each list the helper
                    // attaches to.
                    helper.gestureListener = new LongPressListener(helper);
                    helper.gestureDetector = new GestureDetectorWrapper(helper.recyclerView.getContext(), helper.gestureListener);
                }
            }
        }
    }
}
