/*
 * Confirmation dialog that asks whether to change a work time group for a customer or a project.
 * createIntent packs a WorkGroupArgs bundle into an Intent for DialogActivity. onAttach rebuilds
 * the arguments and finds the owning Project through the settings view model. onViewCreated then
 * picks the question text by the owner's depth. The yes and no buttons are registered with null
 * listeners, so this class runs no action of its own on either answer.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import app.args.WorkGroupArgs;
import app.di.AppContainer;
import app.binding.LabelBinding;
import app.model2.Project;
import app.ui2.AnalyticsFragment;
import app.ui2.ClickableItem;
import app.ui2.DeepLinkHandler;
import app.ui2.Sentiment;

import java.util.Map;

public class ChangeWorkTimeGroupDialog extends AnalyticsFragment implements DeepLinkHandler {
    /**
     * Inflated in onCreateView; onViewCreated writes the question into its label.
     */
    public LabelBinding binding;
    public WorkGroupArgs arguments;
    public Project owner;

    public static Intent createIntent(Context context, Project timeOwner, String work_group_name,
                                      int work_group_id) {
        WorkGroupArgs args = new WorkGroupArgs();
        args.owner = timeOwner;
        args.workGroupName = work_group_name;
        args.workGroupId = work_group_id;
        Bundle bundle = args.toBundle();
        Intent intent = new Intent(context, DialogActivity.class);
        // DialogActivity gets the fragment id under FRAGMENT_ID and the argument bundle under
        // ATTRIBUTES.
        intent.putExtra("FRAGMENT_ID", 6);
        intent.putExtra("ATTRIBUTES", bundle);
        return intent;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        arguments = new WorkGroupArgs(getArguments());
        // The owner is looked up by the string under timeOwner, parsed with JUID.fromString, and
        // then stored back into arguments, replacing what the constructor read. The next two lines
        // likewise re-read the group name and id from the bundle.
        owner = AppContainer.settingsViewModel().findProject(JUID.fromString(getArguments().getString("timeOwner")));
        arguments.owner = owner;
        arguments.workGroupName = getArguments().getString("work_group_name");
        arguments.workGroupId = getArguments().getInt("work_group_id");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        binding = (LabelBinding) DataBindingUtil.inflate(inflater, R.layout.change_children_worktime_group_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public final Intent redirectIntent(Intent intent) {
        return intent;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Depth 0 uses the customer wording and depth 1 the project wording. For any other depth
        // the label keeps the text from the layout.
        if (owner.getDepth() == 0) {
            binding.label.setText(requireContext()
                    .getString(R.string.change_work_time_group_question_customer, owner.name, arguments.workGroupName));
        } else if (owner.getDepth() == 1) {
            binding.label.setText(requireContext()
                    .getString(R.string.change_work_time_group_question_project, owner.name, arguments.workGroupName));
        }
    }

    @Override
    public final void setAnalyticsParams(Map map) {
        map.put(Sentiment.Positive, new ClickableItem(R.string.yes, null));
        map.put(Sentiment.Negative, new ClickableItem(R.string.no, null));
    }

    @Override
    public final boolean isSupported(Sentiment action) {
        // Returns false for every action.
        return false;
    }
}
