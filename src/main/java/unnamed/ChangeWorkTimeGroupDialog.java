package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.util.Map;

/**
 * Confirmation dialog about changing the work time group of a customer or project. It offers only
 * yes and no buttons and passes the result intent back unchanged.
 */
public class ChangeWorkTimeGroupDialog extends BaseFragment implements IntentHandler {
    public ChangeChildrenWorktimeGroupDialogBinding binding;

    public EditTimeEntryBundle args;
    public Project timeOwner;

    /**
     * DialogActivity picks this fragment by FRAGMENT_ID 6, and the fragment reads its arguments
     * back from the ATTRIBUTES bundle.
     */
    public static Intent createIntent(HostActivity activity, Project owner, String groupName, int groupId) {
        EditTimeEntryBundle args = new EditTimeEntryBundle();
        args.timeOwner = owner;
        args.workGroupName = groupName;
        args.workGroupId = groupId;
        Bundle bundle = args.toBundle();
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 6);
        intent.putExtra("ATTRIBUTES", bundle);
        return intent;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = this.arguments;
        EditTimeEntryBundle args = new EditTimeEntryBundle(arguments, (byte) 0);
        // The owner is looked up again by the id string stored under "timeOwner", so the field
        // read here is the repository's current project.
        Project timeOwner = ServiceLocator.getRepository().findProject(JUID.fromString(arguments.getString("timeOwner")));
        args.timeOwner = timeOwner;
        args.workGroupName = arguments.getString("work_group_name");
        args.workGroupId = arguments.getInt("work_group_id");
        this.args = args;
        this.timeOwner = timeOwner;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ChangeChildrenWorktimeGroupDialogBinding) BindingInflater.inflate(inflater,
                R.layout.change_children_worktime_group_dialog, container, false);
        return binding.o;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // This fails fast with a NullPointerException if the view was never inflated.
        binding.getClass();
        // Depth 0 gets the customer wording and depth 1 the project wording. Deeper owners keep
        // the layout's default text.
        if (timeOwner.getDepth() == 0) {
            binding.questionText.setText(requireContext().getString(R.string.change_work_time_group_question_customer, timeOwner.name, args.workGroupName));
        } else if (timeOwner.getDepth() == 1) {
            binding.questionText.setText(requireContext().getString(R.string.change_work_time_group_question_project, timeOwner.name, args.workGroupName));
        }
    }

    @Override
    public final boolean onButtonClicked(ResultHolder data) {
        return false;
    }

    @Override
    public final Intent prepareResult(Intent intent) {
        return intent;
    }

    @Override
    public final void addButtons(Map actions) {
        ButtonSpec confirm = new ButtonSpec(R.string.yes, null);
        actions.put(ResultHolder.Positive, confirm);
        ButtonSpec dismiss = new ButtonSpec(R.string.no, null);
        actions.put(ResultHolder.Negative, dismiss);
    }
}
