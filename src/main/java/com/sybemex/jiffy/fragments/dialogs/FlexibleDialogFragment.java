/*
 * Generic dialog whose content and buttons come from a DialogPresenterBase subclass named in its
 * arguments. createIntent stores the class name, and R creates the presenter by reflection into a
 * DialogViewModel. T inflates the presenter's layout inside the shared flexible_dialog shell and
 * hands it the binding. Buttons and action handling are delegated to the presenter, and a handled
 * action ends with DialogActivity.returnResult.
 */
package com.sybemex.jiffy.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.q_2;
import androidx.fragment.app.a0_2;
import androidx.lifecycle.u1;

import com.sybemex.jiffy.DialogActivity;
import com.sybemex.jiffy.R;

import java.util.Map;

import logging.DebugLog;
import app.work2.IncludedLayouts;
import app.ui2.Sentiment;

public class FlexibleDialogFragment extends BaseDialogFragment {
    public DialogViewModel viewModel;

    public static Intent createIntent(a0_2 context, Class presentClass) {
        Bundle bundle = new Bundle();
        bundle.putString("presenterName", presentClass.getName());
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("FRAGMENT_ID", 7);
        intent.putExtra("ATTRIBUTES", bundle);
        return intent;
    }

    @Override
    public final void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        this.viewModel = (DialogViewModel) new IncludedLayouts((u1) this).get(DialogViewModel.class);
        // The view model keeps the presenter across recreation; create it when the view model has none
        if(this.viewModel.presenter == null) {
            String presenterName = w.getString("presenterName");

            try {
                // The named class needs a public no-argument constructor. On any failure the stack
                // trace is printed and presenter stays null.
                Class prasenterClass = Class.forName(presenterName);
                this.viewModel.presenter = (DialogPresenterBase) prasenterClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.flexible_dialog, container, false);
        ViewGroup content = (ViewGroup) root.findViewById(R.id.dialogContent);

        // Dereferences viewModel.presenter, so R must have created it before this runs.
        DebugLog.getInstance().log("inflater:" + inflater.toString() + ", model:" + viewModel.toString() + ", presentHandler:" + viewModel.presenter.toString() + ", layout:" + viewModel.presenter.getLayout() + ", content:" + content.toString());
        // Inflated with attach set to true, so the presenter's layout becomes a child of
        // dialogContent.
        q_2 binding = DataBindingUtil.inflate(inflater, this.viewModel.presenter.getLayout(), content, true);
        viewModel.presenter.prepare(binding, this.y());
        return root;
    }

    @Override
    public final void setAnalyticsParams(Map params){
        viewModel.presenter.addButtons(params);
    }

	@Override
    public final boolean isSupported(Sentiment action) {
		// A true result from the presenter ends the dialog through returnResult. Otherwise
		// BaseDialogFragment answers false, since this class is not a PresenterDialogFragment.
		if (viewModel.presenter.onActionClicked(action)) {
			((DialogActivity)A()).returnResult();
			return true;
		}

		return super.isSupported(action);
    }
}
