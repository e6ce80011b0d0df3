/*
 * Dialog fragment that asks whether to change a work-time group for a customer or project.
 * createIntent packs the owner, group name and id through WorkGroupArgs and targets
 * DialogActivity. onAttach rebuilds the arguments from the fragment's bundle and looks the owner
 * up in the repository. onViewCreated then words the question by the owner's depth, and
 * applyParams supplies the yes and no buttons.
 */
package unnamed;

import app.model2.Project;

import com.sybemex.jiffy.ButtonType;

import app.args.WorkGroupArgs;
import app.projectpage.BaseFragment;
import com.sybemex.jiffy.DialogButton;
import app.binding.LabelBinding;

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

import java.util.Map;

public class ChangeWorkTimeGroupDialog extends BaseFragment implements IntentHandler {
    public LabelBinding binding;

    public WorkGroupArgs args;
    public Project timeOwner;

    /**
     * The bundle travels under ATTRIBUTES; onAttach later reads the timeOwner, work_group_name and
     * work_group_id keys back from the fragment arguments.
     */
    public static Intent createIntent(Context activity, Project owner, String groupName, int groupId) {
        WorkGroupArgs args = new WorkGroupArgs();
        args.owner = owner;
        args.workGroupName = groupName;
        args.workGroupId = groupId;
        Bundle bundle = args.createBundle();
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 6);
        intent.putExtra("ATTRIBUTES", bundle);
        return intent;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        WorkGroupArgs args = new WorkGroupArgs(arguments);
        // The owner is resolved from its id string through the repository, and onViewCreated
        // dereferences it, so the lookup must find a project.
        Project timeOwner = ServiceLocator.getRepository().findProject(JUID.fromString(arguments.getString("timeOwner")));
        // These fields are set again explicitly after the bundle constructor, with the owner taken
        // from the lookup rather than from the bundle.
        args.owner = timeOwner;
        args.workGroupName = arguments.getString("work_group_name");
        args.workGroupId = arguments.getInt("work_group_id");
        this.args = args;
        this.timeOwner = timeOwner;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        binding = (LabelBinding) DataBindingUtil.inflate(inflater,
                R.layout.change_children_worktime_group_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // getClass throws a NullPointerException here if onCreateView did not set binding.
        binding.getClass();
        // Depth 0 uses the customer wording and depth 1 the project wording, both filled with the
        // owner name and group name; any other depth leaves the layout's label text unchanged.
        if (timeOwner.getDepth() == 0) {
            binding.label.setText(requireContext().getString(R.string.change_work_time_group_question_customer, timeOwner.name, args.workGroupName));
        } else if (timeOwner.getDepth() == 1) {
            binding.label.setText(requireContext().getString(R.string.change_work_time_group_question_project, timeOwner.name, args.workGroupName));
        }
    }

    @Override
    public final boolean shouldHandle(ButtonType data) {
        return false;
    }

    @Override
    public final Intent adjustIntent(Intent intent) {
        return intent;
    }

    /**
     * Fills the caller's map in place: Positive gets the yes label and Negative the no label, each
     * with a null second argument.
     */
    @Override
    public final void applyParams(Map actions) {
        DialogButton confirm = new DialogButton(R.string.yes, null);
        actions.put(ButtonType.Positive, confirm);
        DialogButton dismiss = new DialogButton(R.string.no, null);
        actions.put(ButtonType.Negative, dismiss);
    }
}
