/*
 * Shows the sync status screen: an on/off switch, a circular progress ring, a status circle with a
 * symbol and text, and buttons for clear-and-resync and two other actions. While started, it binds
 * to SyncerService and registers syncListener on the returned SyncBinder, so state and progress
 * changes arrive through handleSyncState and updateProgress; onStop removes the listener and
 * unbinds. Toggling the switch stores the choice in AppPrefs and runs a SetSyncStateTask against
 * the sync client. If the verification state read in onAttach is not verified, none of the views
 * are wired and a tap on the page goes to UnverifiedClickListener instead.
 */
package com.sybemex.jiffy.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.helpers.ViewHelper;
import com.sybemex.jiffy.helpers.ViewTreeHelper;
import com.sybemex.jiffy.helpers.sync.SyncEvents;
import com.sybemex.jiffy.prefs.AppPrefs;
import com.sybemex.jiffy.synchronization.SyncBinder;
import com.sybemex.jiffy.synchronization.SyncController;
import com.sybemex.jiffy.synchronization.SyncListener;
import com.sybemex.jiffy.synchronization.SyncStatus;
import com.sybemex.jiffy.synchronization.SyncerService;
import com.sybemex.jiffy.tasks.SetSyncStateTask;
import com.sybemex.jiffy.verification.VerificationState;
import com.sybemex.jiffy.views.WaitDrawable;
import com.sybemex.jiffy.widget.CircleProgress;

public class SyncPreferenceFragment extends JiffyFragment implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = SyncPreferenceFragment.class.getSimpleName();
    /**
     * Set when the service connects and cleared in onStop or on an unexpected disconnect; null
     * means syncListener is not registered.
     */
    SyncBinder syncer;
    Switch syncSwitch;
    private CircleProgress syncProgress;
    private ImageView centerCircle;
    private ImageView centerCircleSymbol;
    private TextView syncStatusText;
    private VerificationState verificationState;
    private View disabledArea;

    /**
     * Threshold used by updateProgress; reset to 0 in onStart so the first value after a new
     * binding can be drawn.
     */
    double lastProgress = 0;

    private Handler handler = new Handler();
    private BroadcastReceiver syncReceiver = new SyncBroadcastReceiver(this);

    /**
     * True while the wait animation is showing, so repeated CHECKING or LONG_PROCESSING states do
     * not restart it.
     */
    private boolean animatingWait = false;

    /**
     * Forwards the service callbacks into the fragment; it is added when the service connects and
     * removed on stop or disconnect.
     */
    SyncListener syncListener = new SyncListener() {

        @Override
        public void syncStateChanged(SyncStatus newSyncState) {
            handleSyncState(newSyncState);
        }

        @Override
        public void syncProgressChanged(double progress) {
            updateProgress(progress);
        }
    };

    private void handleSyncState(SyncStatus syncState) {
        updateSyncStatus(syncState);
    }

    private void updateProgress(double progress) {
        // Redraws only when the value passes the last drawn value by more than 0.01, or when it is
        // at least 0.999999. This limits redraws and drops small backward steps. For example,
        // after 0.30 is drawn, lastProgress is 0.31, so 0.305 is skipped and 0.32 is drawn as 320
        // of 1000. A complete value is drawn every time.
        if (progress > lastProgress || progress >= 0.999999) {
            syncProgress.setVisibility(View.VISIBLE);
            // Progress from 0 to 1 is mapped onto a ring maximum of 1000.
            syncProgress.setMax(1000.0);
            syncProgress.setProgress((float) (1000 * progress));
            lastProgress = progress + 0.01;
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i(TAG, "SyncBinder connected");
            // Casting the IBinder to the SyncBinder class only works when the service runs in this
            // app's process.
            syncer = (com.sybemex.jiffy.synchronization.SyncBinder) service;

            syncer.addListener(syncListener);
            // Reads the current state and progress straight away, so the screen shows the
            // service's state without waiting for the next callback.
            handleSyncState(syncer.getStatus());
            updateProgress(syncer.getProgress());
        }

        // Called only when the connection is lost unexpectedly. The reference is dropped so onStop
        // does not remove the listener again; the binding itself stays until onStop.
        public void onServiceDisconnected(ComponentName className) {
            Log.i(TAG, "SyncBinder disconnected");
            if (syncer != null) {
                syncer.removeListener(syncListener);
                syncer = null;
            }
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read once here. onViewCreated uses it to choose between the full screen and the
        // unverified tap handler, so a change while attached has no effect until the fragment
        // attaches again.
        verificationState = AppPrefs.getVerificationState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The reset lets the first progress after binding be drawn even when it is lower than the
        // last value shown before the stop.
        lastProgress = 0;
        Intent bindIntent = new Intent(getActivity(), SyncerService.class);
        // BIND_AUTO_CREATE creates the service if needed; both branches of onStop release this
        // binding.
        getActivity().bindService(bindIntent, serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The finally block clears syncer even if removing the listener or unbinding throws.
        if (syncer != null) {
            try {
                syncer.removeListener(syncListener);
                getActivity().unbindService(serviceConnection);
            } finally {
                syncer = null;
            }
        } else {
            // Bound in onStart even when the service has not connected yet or was lost since.
            getActivity().unbindService(serviceConnection);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_sync_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // On the unverified path super.onViewCreated is not called, and syncSwitch, centerCircle
        // and the other view fields stay null; updateSyncStatus checks centerCircle for this
        // reason.
        if (!verificationState.equals(VerificationState.verified)) {
            view.setOnClickListener(new UnverifiedClickListener(this));
        } else {
            super.onViewCreated(view, savedInstanceState);
            disabledArea = view.findViewById(R.id.disabledArea);

            syncSwitch = ((Switch) view.findViewById(R.id.syncSwitch));
            syncSwitch.setOnCheckedChangeListener(this);
            // setChecked runs after the listener is set, so a change from the layout default fires
            // onCheckedChanged. That call finds AppPrefs already equal and does nothing, which is
            // why updateSwitchState is called directly afterwards.
            syncSwitch.setChecked(AppPrefs.isSyncEnabled());
            updateSwitchState();

            syncProgress = ((CircleProgress) view.findViewById(R.id.syncProgress));
            // Kept hidden until updateProgress draws its first value.
            syncProgress.setVisibility(View.INVISIBLE);
            syncStatusText = ((TextView) view.findViewById(R.id.syncStatusText));
            centerCircle = ((ImageView) view.findViewById(R.id.centerCircle));
            centerCircleSymbol = ((ImageView) view.findViewById(R.id.centerCircleSymbol));
            centerCircleSymbol.setVisibility(View.INVISIBLE);

            view.findViewById(R.id.clearAndResync).setOnClickListener(new ClearAndResyncClickListener(this));
            view.findViewById(R.id.fakeRestore).setOnClickListener(new FakeRestoreClickListener(this));
            view.findViewById(R.id.moveTimeBack).setOnClickListener(new MoveTimeBackClickListener(this));

            ViewTreeHelper.apply(view);

            startStatusTask();
            ViewHelper.apply(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * updateSyncStatus calls this again after each state it handles, so a new SyncStatusTask
     * starts on every state change as well as at view creation.
     */
    final void startStatusTask() {
        new SyncStatusTask(this).execute();
    }

    final void clearAndResync() {
        SyncController.clearAndResync(getActivity(), new ResyncCallback(this));
    }

    private void updateSyncStatus(SyncStatus status) {

        // Callbacks can arrive after detach, or on the unverified page where the status views were
        // never looked up; centerCircle stands for all of the status views in this check.
        if (!isAdded() || centerCircle == null) {
            return;
        }

        switch (status) {
            case IDLE:
                // IDLE tints the circle with the good color, shows the sync symbol, sets the ring
                // maximum to 0 and hides the wait animation.
                centerCircle.setColorFilter(ContextCompat.b(getActivity(), R.color.status_good));
                centerCircleSymbol.setImageResource(R.drawable.ic_sync_dream);
                centerCircleSymbol.setVisibility(View.VISIBLE);
                ViewCompat.c(centerCircleSymbol, 0.0F);
                ViewCompat.s(centerCircleSymbol).a(1.0F).c();

                syncProgress.setMax(0.0);
                syncStatusText.setText(R.string.sync_status_good_title);
                hideWaitView();
                break;
            case CHECKING:
                centerCircleSymbol.setVisibility(View.INVISIBLE);
                syncStatusText.setText("Checking");
                showWaitView();
                break;
            case SHORT_PROCESSING:
                syncStatusText.setText(R.string.sync_status_good_title);
                break;
            case LONG_PROCESSING:
                showWaitView();
                centerCircleSymbol.setVisibility(View.INVISIBLE);
                // The first sync shows the longer description; later long runs show the initial
                // title.
                if (AppPrefs.isFirstSync()) {
                    syncStatusText.setText(R.string.sync_status_initial_description);
                } else {
                    syncStatusText.setText(R.string.sync_status_initial_title);
                }
                break;
            case OFF_SYNC:
                syncStatusText.setText(R.string.sync_status_issue_title);
                break;
            case NOT_CONNECTED:
                // With no network the wait view is hidden and the issue symbol is shown on the
                // unknown-state color.
                hideWaitView();
                syncStatusText.setText(R.string.sync_status_no_network_title);
                centerCircle.setColorFilter(ContextCompat.b(getActivity(), R.color.status_unknown));
                centerCircleSymbol.setVisibility(View.VISIBLE);
                centerCircleSymbol.setImageResource(R.drawable.ic_sync_issue);
                break;
            default:
                break;
        }

        // Runs after every switch branch, the default included.
        startStatusTask();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 carries a choice in the extra "sync_resolve_selected": 0 clears local
        // data then resyncs, 1 clears remote data then resyncs, and 2 forces initialisation. A
        // missing extra gives -1, which matches no case. Other request codes go to the superclass.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                int clickedId = data.getIntExtra("sync_resolve_selected", -1);
                switch (clickedId) {
                    case 0:
                        SyncerService.startClearLocalThenResync(getContext());
                        break;
                    case 1:
                        SyncerService.startClearRemoteThenResync(getContext());
                        break;
                    case 2:
                        SyncerService.startForceInit(getActivity());
                        break;
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void updateSwitchState() {
        // The checked state hides disabledArea and the unchecked state shows it; the switch label
        // follows the same state.
        if (syncSwitch.isChecked()) {
            syncSwitch.setText(getString(R.string.main_switch_on));
            disabledArea.setVisibility(View.GONE);
        } else {
            syncSwitch.setText(getString(R.string.main_switch_off));
            disabledArea.setVisibility(View.VISIBLE);
        }
    }

    private void showWaitView() {
        // Skips the call if the animation is already running or the view is gone, so the drawable
        // is not created again.
        if (animatingWait || getView() == null) {
            return;
        }

        animatingWait = true;
        ImageView waitView = (ImageView) getView().findViewById(R.id.waitView);
        ViewCompat.c(waitView, 0.0F);
        WaitDrawable waitDrawable = new WaitDrawable();
        waitView.setImageDrawable(waitDrawable);
        waitDrawable.start();
        ViewCompat.s(waitView).a(1.0F).c();
    }

    private void hideWaitView() {
        // The flag is cleared first so that a later showWaitView can start a fresh animation; the
        // fade-out is given a WaitViewHideListener holding this fragment and the view.
        animatingWait = false;

        final ImageView waitView = (ImageView) getView().findViewById(R.id.waitView);
        ViewCompat.s(waitView).a(0.0F).a(new WaitViewHideListener(this, waitView)).c();
    }


    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button == syncSwitch) {
            // Ignores calls that match the stored state, such as the one from setChecked in
            // onViewCreated, so the task runs only on a real change.
            if (AppPrefs.isSyncEnabled() != isChecked) {
                AppPrefs.setSyncEnabled(isChecked, "onCheckedChanged, manual");
                if (isChecked) {
                    // Enabling shows interim text and hands the task a SyncEnableCallback.
                    // Disabling fires SyncEvents.onSyncDisabled and runs the task with no
                    // callback.
                    syncStatusText.setText("Checking...");
                    SetSyncStateTask task = new SetSyncStateTask(SyncController.getClient(), isChecked);
                    task.run(new SyncEnableCallback(this));
                } else {
                    syncSwitch.setText(syncSwitch.getTextOff());
                    SyncEvents.onSyncDisabled();
                    SetSyncStateTask task = new SetSyncStateTask(SyncController.getClient(), isChecked);
                    task.run(null);
                }

                updateSwitchState();
            }
        }
    }

}
