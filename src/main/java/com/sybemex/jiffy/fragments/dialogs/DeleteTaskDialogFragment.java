/*
 * Shows a confirmation dialog for deleting a task, launched in DialogActivity with fragment id 2
 * and the task's UUID as its argument. onAttach loads the task and its parent from
 * TimeOwnerRepository, and onViewCreated fills in the name and keeps references to the checkboxes.
 * The whole deletion runs synchronously in onClick, the listener for the positive button. If the
 * move-times box is checked, the task's entries are reassigned to the parent; otherwise any
 * running entry is stopped and the entries are deleted. The task is then marked deleted, saved,
 * reported to OwnerActions and broadcast, and the dialog closes.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.DialogButton;
import com.sybemex.jiffy.DialogConfigurator;
import com.sybemex.jiffy.EntryHelper;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.broadcast.BroadcastActions;
import com.sybemex.jiffy.data.ChangeType;
import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.helpers.OwnerActions;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeleteTaskDialogFragment extends Fragment implements View.OnClickListener, DialogConfigurator {
    private TimeOwner owner;
    private TimeOwner parentOwner;

    /**
     * Assigned in onViewCreated; onClick reads moveTimesBox, so a click must come after the view
     * exists.
     */
    private CompoundButton moveTimesBox;
    private CompoundButton deleteTaskBox;

    public static Intent createIntent(Context context, TimeOwner owner) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("owner_uuid", new ParcelUuid(owner.getUuid()));

        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 2);
        intent.putExtra("ATTRIBUTES", arguments);
        return intent;
    }

    public static Fragment newInstance(Bundle args) {
        DeleteTaskDialogFragment fragment = new DeleteTaskDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        owner = TimeOwnerRepository.findOwner(((ParcelUuid)getArguments().getParcelable("owner_uuid")).getUuid());
        // The parent is loaded up front because onClick may move the task's entries to it.
        parentOwner = TimeOwnerRepository.findOwner(owner.getParentUuid());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.task_delete_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = view.findViewById(R.id.delete_task_title);
        title.setText(getString(R.string.delete_task_title, owner.getName()));

        TextView message = view.findViewById(R.id.delete_task_message);
        message.setText(getString(R.string.delete_task_message, owner.getName()));

        moveTimesBox = view.findViewById(R.id.delete_task_move_times);
        deleteTaskBox = view.findViewById(R.id.delete_task);
    }



    @Override
    public Intent adjustIntent(Intent intent) {
        return intent;
    }

    @Override
    public void configureButtons(Map<ButtonType, DialogButton> buttons) {
        // The positive button routes to onClick; the negative button has no listener.
        buttons.put(ButtonType.Positive, new DialogButton(0, this));
        buttons.put(ButtonType.Negative, new DialogButton(0, null));
    }

    @Override
    public void onClick(View v) {
        // When checked, the entries survive under the parent owner. When unchecked, the running
        // entry is stopped first, so no time keeps counting on a task whose entries are then
        // removed.
        if(moveTimesBox.isChecked()) {
            TimeOwnerRepository.moveEntries(owner, parentOwner);
        } else {
            TimeEntry runningEntry = TimeOwnerRepository.getRunningEntry(owner);
            if(runningEntry.isRunning())
                EntryHelper.stopEntry(getActivity(), runningEntry);
            deleteEntries();
        }
        // The task is flagged with ChangeType.deleted and saved rather than removed, so its record
        // stays in storage with a deleted state.
        owner.setChangeType(ChangeType.deleted);
        owner.save();
        // OwnerActions and the broadcasts run after save, so listeners see the stored deleted
        // state.
        OwnerActions.onOwnerDeleted(getContext(), owner);
        sendUpdateBroadcasts();
        ((DialogActivity) getContext()).closeDialog();
    }

    private void deleteEntries() {
        List<TimeEntry> entries = TimeOwnerRepository.getEntries(owner);

        for(TimeEntry entry : entries) {
            // Each entry is deleted one by one, with the flag set to true.
            TimeOwnerRepository.deleteEntry(entry, true);
        }
    }

    /**
     * Sends a data-changed broadcast and then an owner-changed broadcast with a null UUID.
     */
    private void sendUpdateBroadcasts() {
        Intent i = BroadcastActions.createDataChangedIntent();
        getActivity().sendBroadcast(i);
        getActivity().sendBroadcast(BroadcastActions.createOwnerChangedIntent((UUID) null));
    }
}
