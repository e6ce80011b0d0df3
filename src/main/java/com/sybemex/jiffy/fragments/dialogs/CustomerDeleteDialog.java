/*
 * Confirmation dialog for deleting a customer Project and everything under it. The owner's UUID
 * travels in the arguments: onAttach resolves it, onCreate builds TimeTotals from it, and
 * onViewCreated binds both to the layout. The positive button routes to onClick, which deletes the
 * subtree, broadcasts that the project list and the active project changed, and hands a result
 * back to DialogActivity.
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

import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.R;

import app.binding.DurationBinding7;
import app.jiffy.util.JiffyUtils;
import app.model2.DataQueries;
import app.model2.Project;
import app.progress.TimeTotals;
import app.ui2.AnalyticsFragment;
import app.ui2.ClickableItem;
import app.ui2.DeepLinkHandler;
import app.ui2.Sentiment;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

public class CustomerDeleteDialog extends AnalyticsFragment
        implements View.OnClickListener, DeepLinkHandler {
    /**
     * Totals for the owner shown in the dialog, set in onCreate.
     */
    public TimeTotals deleteModel;
    public DurationBinding7 binding;
    public Project owner;

    /**
     * Only the owner's UUID is passed; onAttach looks the Project up again through
     * DataQueries.findTimeTree.
     */
    public static Intent createIntent(Context context, Project owner) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("owner_uuid", new ParcelUuid(owner.getUuid()));
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 1);
        intent.putExtra("ATTRIBUTES", bundle);
        return intent;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Requires the owner_uuid ParcelUuid that createIntent writes into the arguments.
        UUID ownerUuid = ((ParcelUuid) getArguments().getParcelable("owner_uuid")).getUuid();
        owner = DataQueries.findTimeTree(ownerUuid);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The totals are built from owner, so onAttach must have set it before this runs.
        deleteModel = new TimeTotals(owner);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // Inflated without attaching to container; the returned root is attached by the fragment
        // host.
        binding = (DurationBinding7) DataBindingUtil.inflate(inflater, R.layout.customer_delete_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public final Intent redirectIntent(Intent intent) {
        return intent;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The owner fills the entry variable of the layout binding and the totals fill its project
        // variable.
        binding.setEntry(owner);
        binding.setProject(deleteModel);
    }

    @Override
    public final void setAnalyticsParams(Map map) {
        // The positive button's listener is this fragment, so tapping delete calls onClick. The
        // negative button gets label 0 and no listener.
        map.put(Sentiment.Positive, new ClickableItem(R.string.delete, this));
        map.put(Sentiment.Negative, new ClickableItem(0, null));
    }

    @Override
    public final boolean isSupported(Sentiment action) {
        // Handles no action here; deletion is driven by the positive button's listener.
        return false;
    }

    @Override
    public final void onClick(View v) {
        // Deletion runs before either broadcast is sent.
        JiffyUtils.deleteWithChildren(owner);
        Intent listChanged = new Intent("com.sybemex.intent.jiffy.ProjectListChanged");
        // When the activity is null the broadcasts are skipped, though the deletion has already happened.
        if (getActivity() != null) {
            getActivity().sendBroadcast(listChanged);
            // The UUID extra is null rather than the deleted owner's UUID.
            getActivity().sendBroadcast(
                    new Intent("com.sybemex.intent.jiffy.ActiveProjectChanged").putExtra("UUID",
                            (Serializable) null));
        }

        ((DialogActivity) getActivity()).returnResult();
    }
}
