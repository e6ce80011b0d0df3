/*
 * Confirmation dialog for deleting a task Project with its children. The task's UUID goes into the
 * arguments and onAttach looks the Project up. onCreate retains the fragment and computes
 * TimeTotals, and onViewCreated binds the entry and the progress. The positive button calls
 * onClick, which deletes, broadcasts ProjectListChanged and ActiveProjectChanged, and then calls
 * returnResult on DialogActivity.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.R;

import app.binding.DurationBinding2;
import app.jiffy.util.JiffyUtils;
import app.model2.DataQueries;
import app.model2.Project;
import app.progress.TimeTotals;
import app.ui2.ClickableItem;
import app.ui2.DeepLinkHandler;
import app.ui2.Sentiment;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

public class TaskDeleteDialog extends Fragment implements DeepLinkHandler, View.OnClickListener {
    public DurationBinding2 binding;
    /**
     * Computed once in onCreate and kept across configuration changes because the fragment is
     * retained.
     */
    public TimeTotals deleteModel;
	public Project owner;

	/**
	 * Only the task's UUID travels in the bundle; onAttach fetches the Project again by that UUID.
	 */
	public static Intent createIntent(Context context, Project timeOwner) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("owner_uuid", new ParcelUuid(timeOwner.getUuid()));
		Intent intent = new Intent(context, DialogActivity.class);
		intent.putExtra("FRAGMENT_ID", 3);
		intent.putExtra("ATTRIBUTES", bundle);
		return intent;
	}

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        UUID ownerUuid = ((ParcelUuid) getArguments().getParcelable("owner_uuid")).getUuid();
        // Runs on every attach, retained or not, so owner is refreshed from the UUID while
        // deleteModel is not.
        owner = DataQueries.findTimeTree(ownerUuid);
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		// Depends on owner from onAttach, and runs after setRetainInstance.
		deleteModel = new TimeTotals(owner);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = (DurationBinding2) DataBindingUtil.inflate(inflater, R.layout.task_delete_dialog, container, false);
		return binding.getRoot();
	}

	@Override
	public final Intent redirectIntent(Intent intent) {
		return intent;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// The entry shows the owner and the progress shows its totals.
		binding.setEntry(owner);
		binding.setProgress(deleteModel);
	}

    @Override
    public final void setAnalyticsParams(Map map) {
        // Passing this as the listener ties the delete button to onClick. The negative button has
        // label 0 and no listener.
        map.put(Sentiment.Positive, new ClickableItem(R.string.delete, this));
        map.put(Sentiment.Negative, new ClickableItem(0, null));
    }

	@Override
	public final boolean isSupported(Sentiment action) {
		// No action is handled here.
		return false;
	}

	@Override
	public final void onClick(View v) {
		// Deletes the owner and its children before any broadcast.
		JiffyUtils.deleteWithChildren(owner);
		Intent listChanged = new Intent("com.sybemex.intent.jiffy.ProjectListChanged");
		// A null activity skips both broadcasts; the deletion still stands.
		if (getActivity() != null) {
			getActivity().sendBroadcast(listChanged);
			// Sent with a null UUID extra rather than the deleted task's id.
			getActivity().sendBroadcast(
					new Intent("com.sybemex.intent.jiffy.ActiveProjectChanged").putExtra("UUID",
							(Serializable) null));
		}

        ((DialogActivity) getActivity()).returnResult();
	}
}
