/*
 * Shows a confirmation dialog for deleting a project, hosted by DialogActivity. createIntent packs
 * the owner's UUID into an "ATTRIBUTES" bundle under fragment id 1, and newInstance receives that
 * bundle as its arguments. onAttach turns the UUID back into TimeOwner objects through
 * TimeOwnerRepository, and onViewCreated puts the owner's name into the title and message. The
 * positive button registered in configureButtons sends its click to deleteProject. That method
 * deletes through OwnerDeleter and then runs a ProgressTask whose callback holds this fragment,
 * while sendUpdateBroadcasts tells the rest of the app about the change.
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
import android.widget.TextView;

import com.sybemex.jiffy.ButtonType;
import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.DialogButton;
import com.sybemex.jiffy.DialogConfigurator;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.broadcast.BroadcastActions;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.helpers.OwnerDeleter;
import com.sybemex.jiffy.helpers.tasks.ProgressTask;
import com.sybemex.jiffy.helpers.tasks.TaskExecutor;

import java.util.Map;
import java.util.UUID;

public class DeleteProjectDialogFragment extends Fragment implements View.OnClickListener, DialogConfigurator {
    private TimeOwner owner;
    private TimeOwner parentOwner;

    /**
     * The owner travels as a ParcelUuid rather than as the object, so the fragment has to look it
     * up again in onAttach; the value 1 selects this fragment in the hosting activity.
     */
    public static Intent createIntent(Context context, TimeOwner owner) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("owner_uuid", new ParcelUuid(owner.getUuid()));

        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 1);
        intent.putExtra("ATTRIBUTES", arguments);
        return intent;
    }

    public static Fragment newInstance(Bundle args) {
        DeleteProjectDialogFragment fragment = new DeleteProjectDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments are read here so that owner is set before onViewCreated uses its name; if
        // the "owner_uuid" argument is missing, this line throws.
        owner = TimeOwnerRepository.findOwner(((ParcelUuid)getArguments().getParcelable("owner_uuid")).getUuid());
        parentOwner = TimeOwnerRepository.findOwner(owner.getParentUuid());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.project_delete_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = view.findViewById(R.id.delete_project_title);
        title.setText(getString(R.string.delete_task_title, owner.getName()));

        TextView message = view.findViewById(R.id.delete_project_message);
        message.setText(getString(R.string.delete_task_message, owner.getName()));
    }

    @Override
    public void onClick(View v) {
        deleteProject();
    }

    /**
     * Deletion through OwnerDeleter starts before the progress task is queued; the task gets null
     * as its second argument and true as its last.
     */
    private void deleteProject() {
        OwnerDeleter.delete(getActivity(), owner);
        TaskExecutor.execute(new ProgressTask(getActivity(), null, new DeleteProjectCallback(this), true));
    }

    /**
     * Both broadcasts are skipped once the fragment is detached, because getActivity then returns
     * null; the method is package-private and final, so code in this package can call it.
     */
    final void sendUpdateBroadcasts() {
        Intent i = BroadcastActions.createDataChangedIntent();
        if(getActivity() != null) {
            getActivity().sendBroadcast(i);
            // The owner-changed broadcast carries a null UUID, not this owner's id.
            getActivity().sendBroadcast(BroadcastActions.createOwnerChangedIntent((UUID) null));
        }
    }

    @Override
    public Intent adjustIntent(Intent intent) {
        return intent;
    }

    @Override
    public void configureButtons(Map<ButtonType, DialogButton> buttons) {
        // The positive button is labelled with the delete string and routes to onClick; the
        // negative button has no listener.
        buttons.put(ButtonType.Positive, new DialogButton(R.string.delete, this));
        buttons.put(ButtonType.Negative, new DialogButton(0, null));
    }
}
