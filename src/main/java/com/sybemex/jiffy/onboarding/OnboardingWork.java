package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sybemex.jiffy.R;

import java.util.ArrayList;

import unnamed.ChipViewFactory;
import unnamed.EntryBase;
import unnamed.EntryPredicate;
import unnamed.FlowKey;
import unnamed.FlowMatchConsumer;
import unnamed.ItemConsumer;
import unnamed.OnBoardingBaseFragment;
import unnamed.OnboardingDialogBinding;
import unnamed.SavedBundleHolder;
import unnamed.StateFactory;
import unnamed.ViewModelStub;
import unnamed.WorkFlowItem;

/**
 * Onboarding page for choosing between the employee and freelance flows.
 */
public class OnboardingWork extends OnBoardingBaseFragment<OnboardingDialogBinding,
		SavedBundleHolder, ViewModelStub> {

	public ArrayList flows;

	@Override
	public final int getLayoutRes() {
		return R.layout.onboarding_work;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		ChipViewFactory chipFactory = new ChipViewFactory();
		Context context = this.getContext();

		ArrayList list = new ArrayList();

		// Items are built in this fixed order, employee first, and each carries its SelectedFlow
		// and FlowKey.
		list.add(new WorkFlowItem(context.getString(R.string.onboarding_work_employee),
				SelectedFlow.Employee, new FlowKey("employee")));
		list.add(new WorkFlowItem(context.getString(R.string.onboarding_work_freelance),
				SelectedFlow.Freelance, new FlowKey("freelance")));

		// flows is assigned before the consumer runs, so the consumer can read it.
		this.flows = list;
		list.forEach(new ItemConsumer(this, chipFactory, (byte) 5));

		SelectedFlow selected = getRepository().selected;

		// The repository's current selection is applied to the items before the check below, so an
		// earlier choice is already reflected.
		this.flows.forEach(new FlowMatchConsumer(selected, (byte) 2));

		OnboardingDialogBinding binding = this.binding;
		boolean hasMatch = this.flows.stream().anyMatch(new EntryPredicate((byte) 2));

		// Cancel stays disabled unless at least one flow item passes the check.
		binding.cancelButton.setEnabled(hasMatch);
	}

	@Override
	public final StateFactory createState(Bundle bundle) {
		return new SavedBundleHolder((byte) 4);
	}

	@Override
	public final EntryBase createViewModel() {
		return new ViewModelStub();
	}
}
