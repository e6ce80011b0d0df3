/*
 * Confirms and carries out deleting a time owner. newIntent passes only the owner's UUID, and
 * onAttach looks the owner up in TimeEntryStore. A presenter is built around that owner, and both
 * are bound to the customer delete layout. The Delete button routes to onClick, which deletes
 * through TimeOwnerHelper and runs a background task whose callback receives this fragment.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.ParcelUuid;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.DialogButton;
import com.sybemex.jiffy.DialogButtonConfig;
import com.sybemex.jiffy.DialogContent;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.broadcast.Broadcasts;
import com.sybemex.jiffy.data.TimeEntryStore;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.databinding.CustomerDeleteDialogBinding;
import com.sybemex.jiffy.helpers.TimeOwnerHelper;
import com.sybemex.jiffy.helpers.tasks.BackgroundTask;
import com.sybemex.jiffy.helpers.tasks.TaskRunner;
import com.sybemex.jiffy.presenter.CustomerDeletePresenter;

import java.util.Map;

public class DeleteCustomerDialogFragment extends JiffyFragment implements View.OnClickListener, DialogContent {
    private TimeOwner owner;
    private CustomerDeleteDialogBinding binding;
    private CustomerDeletePresenter presenter;

    // Tells the rest of the app that the data changed after the delete
    static void sendChangeBroadcasts(DeleteCustomerDialogFragment fragment) {
        Intent intent = Broadcasts.ownersChanged();
        if (fragment.f() != null) {
            fragment.f().sendBroadcast(intent);
            fragment.f().sendBroadcast(Broadcasts.entriesChanged());
        }
    }

    public static Intent newIntent(Context context, TimeOwner owner) {
        Bundle bundle = new Bundle();
        // The UUID is wrapped in ParcelUuid so it can sit in the Bundle; onAttach reads it back
        // under the same "owner_uuid" key.
        bundle.putParcelable("owner_uuid", new ParcelUuid(owner.getUuid()));
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 1);
        intent.putExtra("ATTRIBUTES", bundle);
        return intent;
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new DeleteCustomerDialogFragment();
        fragment.f(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The owner is reloaded from the store each time the fragment attaches, not carried in the
        // bundle.
        owner = TimeEntryStore.findOwner(((ParcelUuid) r.getParcelable("owner_uuid")).getUuid());
    }
    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        presenter = new CustomerDeletePresenter(owner);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.customer_delete_dialog, container, false);
        return binding.b;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setOwner(owner);
        binding.setPresenter(presenter);
    }

    @Override
    public void onClick(View v) {
        // The delete call runs directly, and only then is the background task queued with this
        // fragment inside CustomerDeletedCallback.
        TimeOwnerHelper.delete(f(), owner);
        TaskRunner.run(new BackgroundTask(f(), null, new CustomerDeletedCallback(this), true));
    }

    @Override
    public final Intent prepareIntent(Intent intent) {
        return intent;
    }

    @Override
    public void fillButtons(Map<DialogButton, DialogButtonConfig> buttons) {
        // Passing this as the Delete button's listener is what sends the positive click to
        // onClick. The negative button has no listener, and onButtonClick always returns false.
        buttons.put(DialogButton.Positive, new DialogButtonConfig(R.string.delete, this));
        buttons.put(DialogButton.Negative, new DialogButtonConfig(0, null));
    }

    @Override
    public boolean onButtonClick(DialogButton button) {
        return false;
    }
}
