/*
 * Drives the side navigation menu: each menu click is routed, after a short delay, to the matching
 * activity. The drawer also shows a day chart, a week balance bar, an optional compensation
 * balance and the sync state. Between onStart and onStop it listens for time-tick and app
 * broadcasts through a TimeTickReceiver and binds to SyncerService. Sync callbacks arrive through
 * syncListener and are posted to handler before they touch views. onAttach requires the hosting
 * activity to be a NavigationHost, whose drawer layout the click handler uses.
 */
package com.sybemex.jiffy.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybemex.jiffy.DashboardActivity;
import com.sybemex.jiffy.HistoryActivity;
import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.MainSettings;
import com.sybemex.jiffy.NavigationHost;
import com.sybemex.jiffy.ProjectManagementActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SummaryCardActivity;
import com.sybemex.jiffy.broadcast.BroadcastActions;
import com.sybemex.jiffy.data.JiffyDuration;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.helpers.BalanceBar;
import com.sybemex.jiffy.purchase.PurchaseListActivity;
import com.sybemex.jiffy.synchronization.SyncBinder;
import com.sybemex.jiffy.synchronization.SyncStateListener;
import com.sybemex.jiffy.synchronization.SyncStatus;
import com.sybemex.jiffy.synchronization.SyncerService;
import com.sybemex.jiffy.views.ThinStackedBarChart;

/**
 * Fragment managing the navigation drawer (side menu) and actions in it.
 */
public class NavigationDrawerFragment extends Fragment implements View.OnClickListener {

    private NavigationHost host;
    /**
     * Created in onViewCreated with the day chart and the week bar, and refreshed again on each
     * onStart.
     */
    DayChartController dayChartController;

    private ImageView syncProgressIcon;
    private TextView syncProgressText;
    private BalanceBar balanceBar;

    /**
     * onStop removes syncListener from it and clears it before unbinding the service.
     */
    SyncBinder syncService;
    /**
     * Last status seen by updateSyncStatus, stored even when the fragment is not added.
     */
    SyncStatus syncState;

    public TimeTickReceiver receiver;

    /**
     * Both callbacks post to handler, so the view updates run on the handler's thread rather than
     * on whichever thread reports sync progress.
     */
    SyncStateListener syncListener = new SyncStateListener() {

        @Override
        public void onSyncStatusChanged(final SyncStatus syncStatus) {
            handler.post(() -> updateSyncStatus(syncStatus));
        }

        @Override
        public void onSyncProgress(final double ratio) {
            handler.post(() -> showSyncProgress(ratio));
        }
    };

    private ServiceConnection serviceConnection = new SyncServiceConnection(this);
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    final Handler handler = new Handler();

    /**
     * The current state of the sync progress bar
     * @param syncProgress a double
     */
    private void showSyncProgress(final double syncProgress) {
        // The ratio is scaled to percent, capped at 100 and truncated by the cast: 0.457 gives 45
        // and 1.2 gives 100.
        String progressText = String.format("Synchronizing: %d",
                (int) Math.min(100, syncProgress * 100));
        syncProgressText.setText(progressText);
    }

    /**
     * Update which sync state is currently under way
     * @param syncStatus a SyncStatus
     */
    private void updateSyncStatus(final SyncStatus syncStatus) {
        syncState = syncStatus;
        // getString needs the fragment to be attached, so the text is only updated while added;
        // the state itself is kept either way.
        if (isAdded()) {
            switch (syncStatus) {
            case NOT_ACTIVATED:
                syncProgressText.setText(getString(R.string.sync_not_enabled));
                break;
            case IDLE:
                syncProgressText.setText(getString(R.string.sync_status_good_title));
                break;
            case CHECKING:
                syncProgressText.setText("Checking");
                break;
            case SHORT_PROCESSING:
                syncProgressText.setText("Updating");
                break;
            case LONG_PROCESSING:
                syncProgressText.setText("sync running");
                break;
            case OFF_SYNC:
                syncProgressText.setText("sync problem");
                break;
            case NOT_CONNECTED:
                syncProgressText.setText("No network connection");
                break;
            // Unlisted statuses leave the previous text in place.
            default:
                break;

            }
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting activity does not implement NavigationHost.
        host = (NavigationHost) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceBundle) {
        return inflater.inflate(R.layout.navigation_drawer, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceBundle) {
        super.onViewCreated(view, savedInstanceBundle);
        view.findViewById(R.id.navigation_home).setOnClickListener(this);
        view.findViewById(R.id.navigation_history).setOnClickListener(this);
        view.findViewById(R.id.navigation_summary).setOnClickListener(this);
        view.findViewById(R.id.navigation_manage_projects).setOnClickListener(this);
        view.findViewById(R.id.navigation_settings).setOnClickListener(this);
        view.findViewById(R.id.navigation_extensions).setOnClickListener(this);
        view.findViewById(R.id.navigation_sync).setOnClickListener(this);
        // The sync row is both a click target and the parent of the progress icon and text looked
        // up next.
        View navSync = view.findViewById(R.id.navigation_sync);
        syncProgressIcon = (ImageView) navSync.findViewById(R.id.sync_progress_icon);
        syncProgressText = (TextView) navSync.findViewById(R.id.sync_progress_text);

        // This week bar is handed to dayChartController and is separate from the compensation
        // balanceBar built in setupBalance.
        ViewGroup root = (ViewGroup) view.findViewById(R.id.hoursWeek);
        BalanceBar weekBalanceBar = new BalanceBar(root);
        weekBalanceBar.setTextColor(Color.WHITE);
        ThinStackedBarChart chart = (ThinStackedBarChart) view.findViewById(R.id.dayChart);
        dayChartController = new DayChartController(chart, weekBalanceBar);
        dayChartController.refresh();
        chart.setOnClickListener(new DayChartClickListener(this));
        // setupBalance must run before refreshBalance, which dereferences the balanceBar it
        // creates.
        setupBalance(view);
        refreshBalance();
    }

    final void refreshBalance() {
        JiffyDuration originalBalance = JiffyApplication.getInstance().getBalance();
        balanceBar.setBalance(originalBalance, false);
    }

    private void setupBalance(final View v) {
        balanceBar = new BalanceBar((ViewGroup) v.findViewById(R.id.balance));
        balanceBar.setTextColor(Color.WHITE);
        int visibility = View.VISIBLE;
        // The preference is read as text with default "false"; unless it is true, both the bar and
        // its label are hidden, though refreshBalance still sets the value.
        if (!TimeOwnerRepository.getPreference("useCompensationHours", "false").getBoolean()) {
            visibility = View.GONE;
        }
        balanceBar.setVisibility(visibility);
        v.findViewById(R.id.balanceLabel).setVisibility(visibility);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fresh receiver is registered on every start and unregistered in onStop;
        // ACTION_TIME_TICK arrives once a minute, on top of the app's own broadcast actions.
        receiver = new TimeTickReceiver(this);
        IntentFilter intentFilter = BroadcastActions.createFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        getActivity().registerReceiver(receiver, intentFilter);
        // The chart may be stale after the fragment was stopped, so it is refreshed on each start
        // once onViewCreated has built the controller.
        if (dayChartController != null) {
            dayChartController.refresh();
        }

        Intent intent = new Intent(getActivity(), SyncerService.class);
        // BIND_AUTO_CREATE creates the service if needed; the binding is released by unbindService
        // in onStop.
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (syncService != null) {
        }
    }

    @Override
    public void onClick(final View v) {
        // Navigation is deferred by 260 ms on handler, so the drawer call below runs first and the
        // new screen opens afterwards.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateTo(v);
            }
        }, 260);

        // getDrawerLayout may return null, in which case only the delayed navigation happens.
        DrawerLayout drawableLayout = host.getDrawerLayout();
        if (drawableLayout != null) {
            drawableLayout.e(Gravity.START);
            if (shouldCloseDrawer(v)) {
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Undoes onStart in the same order: the receiver first, then the sync listener and the
        // binding.
        getActivity().unregisterReceiver(receiver);
        receiver = null;

        if (syncService != null) {
            // The listener is removed before the reference is dropped, so the service no longer
            // reports to this stopped fragment.
            syncService.removeListener(syncListener);
            syncService = null;
        }
        getActivity().unbindService(serviceConnection);
    }

    final void navigateTo(final View v) {
        Intent intent = null;
        // Each case acts only when the current activity isn't already the target, so tapping the
        // entry for the current screen does nothing.
        switch (v.getId()) {
        case R.id.navigation_home:
            if (!(getActivity() instanceof DashboardActivity)) {
                // Home goes back instead of starting a new DashboardActivity.
                getActivity().onBackPressed();
            }
            break;
        case R.id.navigation_history:
            if (!(getActivity() instanceof HistoryActivity)) {
                intent = new Intent(getActivity(), HistoryActivity.class);
            }
            break;
        case R.id.navigation_summary:
            if (!(getActivity() instanceof SummaryCardActivity)) {
                intent = new Intent(getActivity(), SummaryCardActivity.class);
            }
            break;
        case R.id.navigation_manage_projects:
            if (!(getActivity() instanceof ProjectManagementActivity)) {
                intent = new Intent(getActivity(), ProjectManagementActivity.class);
            }
            break;
        case R.id.navigation_extensions:
            if (!(getActivity() instanceof PurchaseListActivity)) {
                intent = new Intent(getActivity(), PurchaseListActivity.class);
            }
            break;
        case R.id.navigation_settings:
            if (!(getActivity() instanceof MainSettings)) {
                intent = new Intent(getActivity(), MainSettings.class);
            }
            break;
        case R.id.navigation_sync:
            if (!(getActivity() instanceof MainSettings)) {
                intent = new Intent(getActivity(), MainSettings.class);
                // The sync entry opens the same settings screen with extra "preference" set to
                // "sync".
                intent.putExtra("preference", "sync");
            }
            break;
        
        }
        if (intent != null) {
            startActivity(intent);
            // Any activity other than the dashboard finishes after starting the next one, so going
            // from History to Summary replaces History instead of stacking on it.
            if (!(getActivity() instanceof DashboardActivity)) {
                getActivity().finish();
            }
        }
    }

    /**
     * Whether or not user would expect the navigation drawer to disappear
     * when the given button was clicked.
     */
    private boolean shouldCloseDrawer(final View v) {
        switch (v.getId()) {
        case R.id.navigation_home:
            if (getActivity() instanceof DashboardActivity) {
                return false;
            }
        case R.id.navigation_history:
            if (getActivity() instanceof HistoryActivity) {
                return false;
            }
        case R.id.navigation_summary:
            if (getActivity() instanceof SummaryCardActivity) { return false; }
        case R.id.navigation_extensions:
            if (getActivity() instanceof PurchaseListActivity) { return false; }
        case R.id.navigation_manage_projects:
            if (getActivity() instanceof ProjectManagementActivity) { return false; }
        case R.id.navigation_settings:
            if (getActivity() instanceof MainSettings) { return false; }
            break;
        // Ids without a case, such as navigation_sync, fall through to the final return true.
        default:
            break;
        }
        return true;
    }
}
