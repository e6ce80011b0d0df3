package com.sybemex.jiffy;

import android.os.Bundle;

import java.util.ArrayList;

import unnamed.EpochDays;
import unnamed.FlowCallback;
import unnamed.FlowState;
import unnamed.ForegroundNotifier;
import unnamed.IndexLogger;
import unnamed.MultiBehaviorAdapter;
import unnamed.RecordHolder;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.SwitchDispatch;

public final class RestoreFlowActivity extends BaseActivityDialog {
    public static final int INITIAL_STEP;
    public RecordHolder viewModel;
    public final String tag;
    public final ResultLauncher restoreLauncher;

    static {
        INITIAL_STEP = 0;
    }

    public RestoreFlowActivity() {
        MultiBehaviorAdapter config = IndexLogger.config;
        tag = "RestoreFlowActivity";
        ResultContract contract = new ResultContract((byte) 0);
        // Result launchers must be registered before the activity starts, which construction time
        // satisfies.
        restoreLauncher = (ResultLauncher) registerForResult(new FlowCallback(this), contract);
    }

    /**
     * Ordinal 0 shows the first step and 1 finishes. Any other value goes to throwNoWhenBranch, so
     * a new FlowState constant needs a branch here.
     */
    public final void handleFlowState(FlowState state) {
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                finish();
                return;
            }
            SwitchDispatch.throwNoWhenBranch();
            return;
        }
        EpochDays.showFirstStep(getSupportFragmentManager());
    }

    @Override
    public final void onBackPressed() {
        // Back is handed to the dispatcher instead of the superclass, then logged.
        backDispatcher.dispatch();
        IndexLogger.log(tag, "backPressed");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = (RecordHolder) new ForegroundNotifier(this).get(RecordHolder.class);
        if (bundle == null) {
            // The first step is shown only on fresh creation. After recreation the fragment
            // manager restores the current step.
            EpochDays.showFirstStep(getSupportFragmentManager());
        }
        getSupportFragmentManager().setFragmentResultListener("selectedItem", this, new FlowCallback(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ArrayList backStack = getSupportFragmentManager().backStack;
        // Logs the back stack size (0 when there is none) and the number of active fragments.
        String message = "onstart " + (backStack != null ? backStack.size() : 0) + ", "
                + getSupportFragmentManager().fragmentStore.getActiveFragments().size();
        IndexLogger.log(tag, message);
    }
}
