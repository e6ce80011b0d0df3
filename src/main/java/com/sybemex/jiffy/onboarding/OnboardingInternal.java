package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.ChildrenMapper;
import unnamed.ChipHolder;
import unnamed.ChipItemBinding;
import unnamed.ChipViewFactory;
import unnamed.DispatchConsumer;
import unnamed.EntryBase;
import unnamed.EntryPredicate;
import unnamed.OnBoardingBaseFragment;
import unnamed.OnboardingInternalBinding;
import unnamed.SavedBundleHolder;
import unnamed.StateFactory;
import unnamed.TagChipData;
import unnamed.TagRepository;
import unnamed.TextViewModel;
import unnamed.ViewModelStub;
import unnamed.WidgetReminderHelper;
import unnamed.WorkTimeName;

/**
 * Onboarding page where the user picks or types work types. The typed text lives in inputModel,
 * and one chip per type is kept in chips.
 */
public class OnboardingInternal extends OnBoardingBaseFragment<OnboardingInternalBinding,
		SavedBundleHolder, ViewModelStub> implements View.OnClickListener {

	/**
	 * Serves two roles: 0 is the lowest valid index from indexOfType, and it is also passed as
	 * both int arguments when a chip is created.
	 */
	public static final int DEFAULT_INDEX = 0;
	public final ArrayList chips = new ArrayList<>();
	public final TextViewModel inputModel = new TextViewModel();
	public final ChipViewFactory chipBuilder = new ChipViewFactory();

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Order matters: the five default labels are stored before workTimes is walked, so each
		// dispatched entry already sees them.
		TagRepository rep = getRepository();
		WidgetReminderHelper wrHelper = this.reminderHelper;
		Context context = getContext();

		// getClass() fails fast with a NullPointerException if reminderHelper is null.
		wrHelper.getClass();

		ArrayList<String> labels = new ArrayList<>();

		labels.add(context.getString(R.string.onboarding_work_meeting));
		labels.add(context.getString(R.string.onboarding_work_administration));
		labels.add(context.getString(R.string.onboarding_work_generic));
		labels.add(context.getString(R.string.onboarding_work_documentation));
		labels.add(context.getString(R.string.onboarding_work_workshop));

		rep.setWorkTypeLabels(labels);

		getRepository().workTimes.stream().forEach(new DispatchConsumer(this, (byte) 6));
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Runs on every start, so workTypeNames is rebuilt from the chips whenever the page
		// becomes visible again.
		updateWorkTypes();
	}

	@Override
	public final int getLayoutRes() {
		return R.layout.onboarding_internal_employee;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		binding.setBackListener(this);
		binding.setNextListener(this);
		binding.setTextModel(inputModel);
	}

	/**
	 * Both back and next are bound to this listener and the view is never checked, so either
	 * button adds or reselects the typed type.
	 */
	@Override
	public final void onClick(View v) {
		TextViewModel model = inputModel;
		String text = model.text.trim();

		TagRepository rep = getRepository();

		// A negative result means the name is unknown. A found index is used directly as a
		// position in chips, so chips must stay in the repository's type order.
		int typeindex = rep.indexOfType(text);
		ArrayList chipList = chips;

		if (typeindex < DEFAULT_INDEX) {
			// A new name goes into both workTimes and workTypeNames, so the two lists grow
			// together.
			rep.workTimes.add(new WorkTimeName(text, false));
			rep.workTypeNames.add(text);

			TagChipData data = new TagChipData(text, null);
			data.postOnNext(true);


			ChipHolder holder = this.chipBuilder.create(DEFAULT_INDEX, DEFAULT_INDEX,
					TagChipData.class, data, binding.chipContainer, null,
					true, this.owner);

			chipList.add(holder);
			binding.chipContainer.addView(holder.root);
		} else {
			ChipItemBinding itemBinding = (ChipItemBinding) chipList.get(typeindex);
			TagChipData data = (TagChipData) itemBinding.item;

			// An existing name reuses its chip instead of adding a duplicate.
			data.postOnNext(true);
		}

		// Cleared in both branches, so the same text is never submitted twice by accident.
		model.setText("");
	}

	@Override
	public final StateFactory createState(Bundle bundle) {
		return new SavedBundleHolder((byte) 4);
	}

	@Override
	public final EntryBase createViewModel() {
		return new ViewModelStub();
	}

	/**
	 * Replaces workTypeNames with a new list built from chips rather than appending, so removed
	 * chips drop out.
	 */
	public final void updateWorkTypes() {
		TagRepository rep = getRepository();

		List<String> list = (List<String>) chips.stream()
				.filter(new EntryPredicate((byte) 6))
				.map(new ChildrenMapper((byte) 4))
				.filter(new EntryPredicate((byte) 5))
				.map(new ChildrenMapper((byte) 5))
				.collect(Collectors.toList());

		// Null checks: either reference being null throws a NullPointerException before the
		// assignment.
		rep.getClass();
		list.getClass();

		rep.workTypeNames = list;
	}
}
