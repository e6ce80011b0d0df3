package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.BaseTimeTreeView;
import unnamed.ChildrenMapper;
import unnamed.ChipHolder;
import unnamed.ChipViewFactory;
import unnamed.DispatchConsumer;
import unnamed.EntryBase;
import unnamed.EntryPredicate;
import unnamed.InputTextWatcher;
import unnamed.OnBoardingBaseFragment;
import unnamed.OnboardingCustomerBinding;
import unnamed.OnboardingViewModel;
import unnamed.SavedBundleHolder;
import unnamed.TagChipData;
import unnamed.TextViewModel;
import unnamed.ViewModelStub;
import unnamed.WorkTimeName;
import unnamed.e12;

/**
 * Onboarding page for the customer name and the kinds of work done for that customer.
 */
public class OnboardingCustomer extends OnBoardingBaseFragment<OnboardingCustomerBinding, SavedBundleHolder, ViewModelStub> implements View.OnClickListener {
    public static final int defaultSelection;
    public final ArrayList chips;
    public final TextViewModel inputField;
    public final ChipViewFactory chipFactory;

    static {
        defaultSelection = 0;
    }

    public OnboardingCustomer() {
        super();
        this.chips = new ArrayList();
        this.inputField = new TextViewModel();
        this.chipFactory = new ChipViewFactory();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Each call replaces the options with the five localised work types.
        super.onActivityCreated(savedInstanceState);
        OnboardingViewModel navigator = this.getOnBoardingNavigator();
        Context context = this.requireContext();
        navigator.setOptions(new ArrayList(Arrays.asList(context.getString(com.sybemex.jiffy.R.string.onboarding_work_meeting),
                context.getString(com.sybemex.jiffy.R.string.onboarding_work_administration),
                context.getString(com.sybemex.jiffy.R.string.onboarding_work_generic),
                context.getString(com.sybemex.jiffy.R.string.onboarding_work_documentation),
                context.getString(com.sybemex.jiffy.R.string.onboarding_work_workshop))));
        this.getOnBoardingNavigator().getItems().stream().forEach(new DispatchConsumer(this, (byte) 5));

        ((OnboardingCustomerBinding) this.getBinding()).nameInput.setText(this.getOnBoardingNavigator().getCustomerName());
        ((OnboardingCustomerBinding) this.getBinding()).nameInput.addTextChangedListener(new InputTextWatcher(this, (byte) 1));
        // Saved before the submit state is computed, because updateSubmitState reads the
        // navigator's selection and name, which saveSelections sets.
        this.saveSelections();
        this.updateSubmitState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.saveSelections();
    }

    @Override
    public final int getLayoutId() {
        return com.sybemex.jiffy.R.layout.onboarding_customer;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((OnboardingCustomerBinding) this.getBinding()).setFragment(this);
        ((OnboardingCustomerBinding) this.getBinding()).setTextModel(this.inputField);
        ((OnboardingCustomerBinding) this.getBinding()).setClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        TextViewModel inputField = this.inputField;
        String text = inputField.getText().trim();
        // The index from the navigator's items is used directly on chips, so both lists must stay
        // in the same order.
        int index = this.getOnBoardingNavigator().indexOfName(text);
        ArrayList chips = this.chips;
        // unknown name: add it as a new selected chip, otherwise select the existing chip
        if (index < 0) {
            // Appended to both items and chips so the two lists stay aligned by index.
            this.getOnBoardingNavigator().getItems().add(new WorkTimeName(text, false));
            // Added straight to the navigator's selection so updateSubmitState below sees it
            // without calling saveSelections.
            this.getOnBoardingNavigator().getSelected().add(text);
            TagChipData chip = new TagChipData(text, null);
            chip.setSelected(true);
            FlexboxLayout layout = ((OnboardingCustomerBinding) this.getBinding()).chipContainer;
            e12 chipView = this.chipFactory.inflate(0, 0, TagChipData.class, chip, layout, null, true, this.getActivityRef());
            chips.add(chipView);
            ((OnboardingCustomerBinding) this.getBinding()).chipContainer.addView(chipView.l);
        } else {
            ((TagChipData) ((ChipHolder) chips.get(index)).chipData).setSelected(true);
        }
        inputField.setText("");
        // Recomputed because the selection may have just grown.
        this.updateSubmitState();
    }

    @Override
    public final BaseTimeTreeView createStateHolder(Bundle savedInstanceState) {
        return new SavedBundleHolder((byte) 4);
    }

    @Override
    public final EntryBase createEntry() {
        return new ViewModelStub();
    }

    /**
     * The name is stored untrimmed, and the selection is rebuilt from the chips and handed over as
     * a new list.
     */
    public final void saveSelections() {
        this.getOnBoardingNavigator().setCustomerName(((OnboardingCustomerBinding) this.getBinding()).nameInput.getText().toString());
        OnboardingViewModel navigator = this.getOnBoardingNavigator();
        List selected = (List) this.chips.stream().filter(new EntryPredicate((byte) 4)).map(new ChildrenMapper((byte) 2)).filter(new EntryPredicate((byte) 5)).map(new ChildrenMapper((byte) 3)).collect(Collectors.toList());
        navigator.setSelected(selected);
    }

    /**
     * Needs at least one selected entry and a non-empty name; a name of only spaces still passes.
     */
    public final void updateSubmitState() {
        ((OnboardingCustomerBinding) this.getBinding()).submitButton.setEnabled(!this.getOnBoardingNavigator().getSelected().isEmpty() && !TextUtils.isEmpty(this.getOnBoardingNavigator().getCustomerName()));
    }
}
