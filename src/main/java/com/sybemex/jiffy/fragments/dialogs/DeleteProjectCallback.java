package com.sybemex.jiffy.fragments.dialogs;

import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.helpers.tasks.ProgressCallback;

/**
 * After a project is deleted: the screens are told and the dialog closes.
 */
class DeleteProjectCallback implements ProgressCallback {
    private final DeleteProjectDialogFragment fragment;

    DeleteProjectCallback(DeleteProjectDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTaskComplete() {
        fragment.sendUpdateBroadcasts();
        if (fragment.getActivity() instanceof DialogActivity) {
            ((DialogActivity) fragment.getActivity()).closeDialog();
        }
    }
}
