/*
 * A dialog-styled activity that leads the user through restoring a backup. A fresh start shows the
 * provider picker, and the picker's "selectedItem" fragment result goes to DispatchAdapter kind 0
 * with this activity. Flow states reach handleFlowState, where state 0 shows the picker again and
 * state 1 ends the activity. The folder picker is launched through restoreLauncher.
 */
package com.sybemex.jiffy;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch.DispatchAdapter;
import app.ui2.ResultHandler;
import com.sybemex.jiffy.backuprestore.SelectBackProviderDialog;
import unnamed.IndexLogger;
import unnamed.RecordHolder;
import unnamed.SwitchDispatch;

public final class RestoreFlowActivity extends BaseActivityDialog {
    public static final int INITIAL_STEP;
    public RecordHolder viewModel;
    public final String tag;
    public final ActivityResultLauncher restoreLauncher;

    static {
        INITIAL_STEP = 0;
    }

    public RestoreFlowActivity() {
        tag = "RestoreFlowActivity";
        // The picked folder comes back to ResultHandler kind 0, which stores and opens it.
        ActivityResultContracts.OpenDocumentTree contract = new ActivityResultContracts.OpenDocumentTree();
        // Registered in the constructor because launchers must be registered before the activity
        // reaches the started state.
        restoreLauncher = registerForActivityResult(contract, (androidx.activity.result.ActivityResultCallback) new ResultHandler(0, this));
    }

    /** The first step: the user picks the backup provider to restore from ("selectedItem" result). */
    public static void showFirstStep(FragmentManager fragmentManager) {
        SelectBackProviderDialog dialog = new SelectBackProviderDialog();
        Bundle args = new Bundle();
        // Restoring needs a provider, so the "disabled" row is left out.
        args.putBoolean("showDisable", false);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "selectBackProvider");
    }

    /**
     * Branches on the enum ordinal: 0 is the first step, 1 finishes, and any other value goes to
     * SwitchDispatch.throwNoWhenBranch.
     */
    public final void handleFlowState(RestoreFlowState state) {
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                finish();
                return;
            }
            SwitchDispatch.throwNoWhenBranch();
            return;
        }
        showFirstStep(getSupportFragmentManager());
    }

    @Override
    public final void onBackPressed() {
        // Back goes to the dispatcher first, so registered callbacks, or the default finish, run
        // before the log line.
        getOnBackPressedDispatcher().onBackPressed();
        IndexLogger.log(tag, "backPressed");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = new ViewModelProvider(this).get(RecordHolder.class);
        // After recreation the fragment manager restores the picker dialog, so the dialog is shown
        // only on a fresh start.
        if (bundle == null) {
            showFirstStep(getSupportFragmentManager());
        }
        // Registered on each creation with this activity as lifecycle owner, so the listener is
        // removed when the activity is destroyed.
        getSupportFragmentManager().setFragmentResultListener("selectedItem", this, new DispatchAdapter(0, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        int backStack = getSupportFragmentManager().getBackStackEntryCount();
        String message = "onstart " + backStack + ", "
                + getSupportFragmentManager().getFragments().size();
        IndexLogger.log(tag, message);
    }
}
