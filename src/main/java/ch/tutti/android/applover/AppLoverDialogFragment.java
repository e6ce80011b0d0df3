/*
 * A framework DialogFragment that hands all dialog work to AppLoverUtils, using the arguments
 * Bundle that newInstance builds from an id and a dialog type. The dialog is built from those
 * arguments and configured again on each start. The positive and negative actions call
 * handleAction with codes 1 and 2, and a cancel is recorded for the stored dialog type before
 * handleCancel runs.
 */
package ch.tutti.android.applover;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A DialogFragment to encapsulate an open dialog.
 */
@TargetApi(11)
public class AppLoverDialogFragment extends DialogFragment implements AppLoverListener {


	/**
	 * Create a new instance of this dialog with specified parameters as arguments
	 */
	public static AppLoverDialogFragment newInstance(int id, int dialogType) {
		AppLoverDialogFragment frag = new AppLoverDialogFragment();

		Bundle args = AppLoverUtils.createArguments(id, dialogType);
		frag.setArguments(args);
		return frag;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passes the fragment itself, which is an AppLoverListener, along with the stored
        // arguments.
        return AppLoverUtils.createDialog(this, getArguments(), savedInstanceState);
	}

	@Override
	public void onPositiveAction() {
		AppLoverUtils.handleAction(getActivity(), 1, getArguments());
	}


	@Override
	public void onNegativeAction() {
		AppLoverUtils.handleAction(getActivity(), 2, getArguments());
	}

	@Override
	public void onStart() {
		super.onStart();
		// This runs in onStart because getDialog() only returns the dialog once onCreateDialog has
		// built it.
		AppLoverUtils.configureDialog(getArguments(), getDialog());
	}


	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Record the cancellation for this dialog type
		AppLover.getInstance((Context) null).onDialogCancelled(getArguments().getInt("dialog_type"));
		// The cancellation has already been recorded by this point, so handleCancel runs second.
		AppLoverUtils.handleCancel(getActivity());
	}


}
