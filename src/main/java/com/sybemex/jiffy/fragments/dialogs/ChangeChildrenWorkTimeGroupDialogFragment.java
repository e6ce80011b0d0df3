/*
 * Shows a yes/no question asking whether to change an owner's work time group to a new one.
 * newIntent packs the owner, the new group name and the level into
 * ChangeChildrenWorkTimeGroupArguments and addresses DialogActivity. onAttach rebuilds those
 * arguments, and onViewCreated picks the question wording from the owner's type.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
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
import com.sybemex.jiffy.args.ChangeChildrenWorkTimeGroupArguments;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.databinding.ChangeChildrenWorktimeGroupDialogBinding;

import java.util.Map;

public class ChangeChildrenWorkTimeGroupDialogFragment extends JiffyFragment implements DialogContent {
    private ChangeChildrenWorkTimeGroupArguments arguments;
    private TimeOwner owner;
    private ChangeChildrenWorktimeGroupDialogBinding binding;

    /**
     * The arguments travel as a Bundle under "ATTRIBUTES". Each dialog in this package sets its
     * own "FRAGMENT_ID" for DialogActivity: 6 here, 1 for customer delete and 7 for the flexible
     * dialog.
     */
    public static Intent newIntent(Context context, TimeOwner paramsTimeOwner, String newWorkTimeGroupName, int paramsLevel) {
        ChangeChildrenWorkTimeGroupArguments arguments = new ChangeChildrenWorkTimeGroupArguments(paramsTimeOwner, newWorkTimeGroupName, paramsLevel);
        Bundle bundle = arguments.toBundle();
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 6);
        intent.putExtra("ATTRIBUTES", bundle);
        return intent;
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ChangeChildrenWorkTimeGroupDialogFragment();
        fragment.f(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView and onViewCreated in the fragment lifecycle, so owner
        // is already set when the question text is chosen.
        arguments = new ChangeChildrenWorkTimeGroupArguments(r);
        owner = arguments.owner;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.change_children_worktime_group_dialog, container, false);
        return binding.b;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChangeChildrenWorktimeGroupDialogBinding.prepare();
        // Owner type 0 gets the customer wording and type 1 the project wording, each filled with
        // the owner's name and the new group name. Any other type leaves the layout's text
        // unchanged.
        if(owner.getOwnerType() == 0)
            binding.questionText.setText(getString(R.string.change_work_time_group_question_customer, owner.name, arguments.newWorkTimeGroupName));
        else if(owner.getOwnerType() == 1)
            binding.questionText.setText(getString(R.string.change_work_time_group_question_project, owner.name, arguments.newWorkTimeGroupName));
    }

    @Override
    public final Intent prepareIntent(Intent intent) { return intent; }

    @Override
    public boolean onButtonClick(DialogButton button) {
        return false;
    }

    @Override
    public void fillButtons(Map<DialogButton, DialogButtonConfig> buttons) {
        // Both buttons pass a null handler, and onButtonClick returns false for either.
        buttons.put(DialogButton.Positive, new DialogButtonConfig(R.string.yes, null));
        buttons.put(DialogButton.Negative, new DialogButtonConfig(R.string.no, null));
    }
}
