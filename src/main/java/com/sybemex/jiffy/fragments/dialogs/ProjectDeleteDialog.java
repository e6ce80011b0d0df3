/*
 * Confirmation dialog for deleting a project and its children, hosted by DialogActivity as a plain
 * Fragment. onAttach resolves the Project from the UUID in the arguments. onCreate marks the
 * fragment retained and builds TimeTotals for the project, and onViewCreated binds both. Tapping
 * the positive button runs onClick, which deletes the subtree, sends the project-list and
 * active-project broadcasts, and returns a result to DialogActivity.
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

import app.binding.DurationProgressBinding;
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

public class ProjectDeleteDialog extends Fragment implements View.OnClickListener, DeepLinkHandler {
    /**
     * Built once in onCreate; because the fragment is retained, a configuration change keeps this
     * instance instead of recomputing it.
     */
    public TimeTotals deleteModel;
    public DurationProgressBinding binding;
    public Project owner;

    /**
     * Only the owner's UUID is passed; onAttach resolves the Project again with DataQueries.findTimeTree.
     */
    public static Intent createIntent(Context context, Project owner) {
        Bundle bundle = new Bundle();
        // ParcelUuid wraps the UUID so it can be stored in the bundle as a Parcelable.
        bundle.putParcelable("owner_uuid", new ParcelUuid(owner.getUuid()));
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 2);
        intent.putExtra("ATTRIBUTES", bundle);
        return intent;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        UUID ownerUuid = ((ParcelUuid) getArguments().getParcelable("owner_uuid")).getUuid();
        owner = DataQueries.findTimeTree(ownerUuid);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    // A retained instance skips onCreate when it is recreated, so deleteModel survives while
	    // onAttach still refreshes owner.
	    setRetainInstance(true);
        // Built after setRetainInstance and from owner, so onAttach must have set owner before this runs.
        deleteModel = new TimeTotals(owner);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // Inflated without attaching to container.
        binding = (DurationProgressBinding) DataBindingUtil.inflate(inflater, R.layout.project_delete_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public final Intent redirectIntent(Intent intent) {
        return intent;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The owner is bound as duration data and the totals as status data.
        binding.setDurationData(owner);
        binding.setStatusData(deleteModel);
    }

    @Override
    public final void setAnalyticsParams(Map map) {
        // This fragment is the positive button's listener, so delete leads to onClick. The
        // negative button has label 0 and no listener.
        map.put(Sentiment.Positive, new ClickableItem(R.string.delete, this));
        map.put(Sentiment.Negative, new ClickableItem(0, null));
    }

    @Override
    public final boolean isSupported(Sentiment action) {
        // Reports no action as handled.
        return false;
    }

    @Override
    public final void onClick(View v) {
        // The subtree is deleted before either broadcast goes out.
        JiffyUtils.deleteWithChildren(owner);
        Intent listChanged = new Intent("com.sybemex.intent.jiffy.ProjectListChanged");
        // Without an activity no broadcast is sent, but the deletion is not undone.
        if (getActivity() != null) {
            getActivity().sendBroadcast(listChanged);
            getActivity().sendBroadcast(
                    new Intent("com.sybemex.intent.jiffy.ActiveProjectChanged").putExtra("UUID",
                            (Serializable) null));
        }

        ((DialogActivity) getActivity()).returnResult();
    }
}
