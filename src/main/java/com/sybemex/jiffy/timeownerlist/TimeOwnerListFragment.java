/*
 * Shows the time owners in a RecyclerView with anchor rows, for a host activity that must
 * implement OwnerListHost. The adapter reports row actions through the TimeOwnerListener methods.
 * Start, stop, create, remove and refresh are posted to a handler after the animation delay, so
 * the row animation can run first. Between onStart and onStop a receiver listens for project list,
 * active project and hint broadcasts, and owners are reloaded on every start. The top row's offset
 * is passed to an optional ScrollListener. Time picked for request code 0 is written into the
 * entry and saved through TaskExecutor.
 */
package com.sybemex.jiffy.timeownerlist;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.DialogHelper;
import com.sybemex.jiffy.EntryHelper;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.helpers.TimeHelper;
import com.sybemex.jiffy.helpers.tasks.SaveEntryTask;
import com.sybemex.jiffy.helpers.tasks.TaskExecutor;
import com.sybemex.jiffy.preferences.AppSettings;
import com.sybemex.jiffy.views.SwipeRevealView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public class TimeOwnerListFragment extends Fragment implements TimeOwnerListener {
    private static final String tag = TimeOwnerListFragment.class.getSimpleName();
    /**
     * Set in onAttach by casting the context, so attaching to an activity that does not implement
     * OwnerListHost throws ClassCastException.
     */
    private OwnerListHost host;

    private RecyclerView recyclerView;
    OwnerListAdapter adapter;

    private BroadcastReceiver changeReceiver;
    private Handler handler;
    private OwnerLayoutManager layoutManager;
    TimeEntry pendingEntry;
    private ScrollListener scrollListener;

    public TimeOwnerListFragment() {
        // The receiver is made once here and reused for every onStart and onStop registration
        // pair.
        changeReceiver = new ChangeReceiver(this);
    }

    /**
     * Nothing changes when no entry is active or its owner is not found; the adapter is left
     * untouched then.
     */
    public void refreshActiveOwner() {
        TimeEntry active = TimeOwnerRepository.getActiveEntry();
        if (active != null) {
            TimeOwner owner = TimeOwnerRepository.getOwner(active.getOwnerId());
            if (owner != null) {
                adapter.setActiveOwner(owner);
            }
        }
    }

    public void reportTopOffset() {
        View topChild = layoutManager.b(0);
        if (topChild != null) {
            float top = topChild.getTop();
            // The translation is added so an animated shift counts, and the sum is truncated.
            // Example: top 12 with translationY -4.6 gives 7.4, reported as 7.
            int rawOffset = (int) (top + topChild.getTranslationY());
            if (scrollListener != null) {
                scrollListener.onTopOffsetChanged(rawOffset);
            }
        } else if (scrollListener != null) {
            // With no view at position 0 the listener is told 0, but only if a listener is set.
            scrollListener.onTopOffsetChanged(0);
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setListPaddingTop(int paddings) {
        // All four paddings are replaced, so left, right and bottom are reset to 0.
        recyclerView.setPadding(0, paddings, 0, 0);
    }

    @Override
    public void onStartRequested(OwnerViewHolder holder) {
        // The time is captured when the request is made and handed to the dialog listener, not
        // read again on confirmation.
        long startTime = TimeHelper.getCurrentTimeMillis();

        DialogHelper.showTimeDialog(getActivity(),
                null,
                new StartTimeDialogListener(this, holder, startTime));
    }

    @Override
    public void onStartConfirmed(OwnerViewHolder holder) {
        // The handler exists only after onAttach. The delay lets the row's animation play before
        // the owner is started.
        handler.postDelayed(new StartOwnerRunnable(this, holder), AppSettings.getAnimationDelay());
    }

    @Override
    public void onResetRequested(OwnerViewHolder holder) {
        adapter.resetHolder(holder);
    }

    @Override
    public void onQuickStart(OwnerViewHolder holder) {
        // A quick start skips the time dialog and takes the same delayed path as a confirmed
        // start.
        onStartConfirmed(holder);
    }

    @Override
    public void onStopRequested(TimeOwner owner, OwnerViewHolder holder) {
        handler.postDelayed(new StopOwnerRunnable(this, holder), AppSettings.getAnimationDelay());
    }

    @Override
    public void onOpenRequested(OwnerViewHolder holder) {
        host.onOwnerSelected(holder.getItem().owner);
    }

    @Override
    public boolean canSwipe(OwnerViewHolder holder) {
        return true;
    }

    @Override
    public void onSwipeOpened(OwnerViewHolder holder) {
        // Opening one row closes the swipe views of every other laid-out row, passing this row as
        // the one to skip.
        updateSwipeViews(holder.itemView, true);
    }


    @Override
    public void onOwnerCreated(TimeOwner owner) {
        handler.postDelayed(new CreateOwnerRunnable(this, owner), AppSettings.getAnimationDelay());
    }

    @Override
    public void onOwnerRemoved(UUID id) {
        // The removed id is not passed on; the runnable receives only the fragment.
        handler.postDelayed(new RemoveOwnerRunnable(this), AppSettings.getAnimationDelay());
    }

    @Override
    public void onRefreshRequested(OwnerViewHolder holder) {
        handler.postDelayed(new RefreshHolderRunnable(this, holder), AppSettings.getAnimationDelay());
    }

    public void startEntryEditor() {
        TimeEntry entry = TimeOwnerRepository.getActiveEntry();

        // Without an active entry no editor is opened.
        if (entry != null) {
            EntryHelper.editEntry(this.getActivity(), entry);
        }
    }

    public void startOwnerEditor(TimeOwner owner) {
        EntryHelper.editOwner(this.getActivity(), owner);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 0 is the only one handled. Its result carries the entry as "timeData",
            // the picked time as "selectedTime" (0 if absent) and the zone as "selectedZone".
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    TimeEntry timeEntry = data.getParcelableExtra("timeData");
                    long selectedTime = data.getLongExtra("selectedTime", 0);
                    TimeZone selectedZone = (TimeZone) data.getSerializableExtra("selectedZone");

                    // For a start edit, both start and end zones take the picked zone and the end
                    // time becomes -1. Example: a picked 1000 gives start 1000 and end -1.
                    // Otherwise only the end time and zone change.
                    if (data.getBooleanExtra("start", false)) {
                        timeEntry.setStartTime(selectedTime);
                        timeEntry.setStartTimeZone(selectedZone);

                        timeEntry.setEndTime(-1);
                        timeEntry.setEndTimeZone(selectedZone);
                    } else {
                        timeEntry.setEndTime(selectedTime);
                        timeEntry.setEndTimeZone(selectedZone);
                    }
                    // The entry is flagged as changed before it is handed to the save task.
                    timeEntry.markChanged();

                    TaskExecutor.execute(new SaveEntryTask(getActivity(), timeEntry, true, true));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The handler binds to the thread that calls onAttach, which is the main thread for
        // fragments.
        this.handler = new Handler();
        this.host = (OwnerListHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.dashboard_owner_list, container, false);

        return rootView;
    }

    final boolean shouldShowBackupHint() {
        // All three conditions must hold. Example: launch count 2 below a threshold of 5, hint not
        // dismissed and 3 owners gives true; with only one owner it gives false.
        return AppSettings.getLaunchCount() < AppSettings.getBackupHintThreshold()
                && !AppSettings.isBackupHintDismissed() && TimeOwnerRepository.getAllOwners().size() > 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inflated layout's root must itself be the RecyclerView, otherwise this cast throws.
        recyclerView = (RecyclerView) view;

        layoutManager = new OwnerLayoutManager(getActivity());
        layoutManager.setOffsetChangedListener(new LayoutOffsetListener(this));
        recyclerView.setLayoutManager(layoutManager);
        // With clipping off, rows can draw inside the top padding set by setListPaddingTop.
        recyclerView.setClipToPadding(false);

        // The ADD anchor is always present, while the backup hint anchor is added only when
        // shouldShowBackupHint allows it.
        Set<AnchorType> anchorTypes = new HashSet<>();
        anchorTypes.add(AnchorType.ADD);
        if (shouldShowBackupHint()) {
            anchorTypes.add(AnchorType.BACKUP_HINT);
        }
        Collection<TimeOwner> owners = TimeOwnerRepository.getOwners(1);
        adapter = new OwnerListAdapter(getActivity(), owners, this, anchorTypes, false);

        recyclerView.setAdapter(adapter);
        // A null item animator removes RecyclerView's default change and move animations.
        recyclerView.setItemAnimator(null);

        OwnerItemDecoration itemDecoration =
                new OwnerItemDecoration(getContext());
        recyclerView.a(itemDecoration);
        recyclerView.a(new ListScrollListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // On start every swipe row is asked to lay out again, and none of them is closed.
        updateSwipeViews(null, false);


        // Listen for project list, active project and inline hint changes
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sybemex.intent.jiffy.ProjectListChanged");
        filter.addAction("com.sybemex.intent.jiffy.ActiveProjectChanged");
        filter.addAction("com.sybemex.intent.jiffy.InlineHintsChanged");
        // Registration here is paired with the unregister in onStop; unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        getActivity().registerReceiver(changeReceiver, filter);
        if (adapter != null) {
            // Owners are reloaded on each start, so changes made while the fragment was stopped
            // show up.
            adapter.setOwners(TimeOwnerRepository.getOwners(1));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unregisterReceiver(changeReceiver);
    }

    private void updateSwipeViews(View ignoredView, boolean shouldClose) {
        for (int i = 0; i < layoutManager.r(); i++) {
            View view = layoutManager.f(i);
            // The row that triggered the call is skipped, so only the other rows close.
            if (view == ignoredView) continue;

            if (view instanceof SwipeRevealView) {
                final SwipeRevealView revealView = (SwipeRevealView) view;
                if (shouldClose) {
                    revealView.close();
                } else {
                    revealView.requestLayout();
                }
            }
        }
    }

    public int getListTopMargin() {
        // This assumes the parent gives the RecyclerView margin-capable layout params; otherwise
        // the cast throws.
        return ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).topMargin;
    }

    public void setListTopMargin(int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        params.topMargin = margin;
        // The params are set again so the changed margin is applied and triggers a new layout.
        recyclerView.setLayoutParams(params);
    }

}
