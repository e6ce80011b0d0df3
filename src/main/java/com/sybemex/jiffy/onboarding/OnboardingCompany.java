package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

import unnamed.BaseTimeTreeView;
import unnamed.ChipHolder;
import unnamed.ChipSetupConsumer;
import unnamed.ChipViewFactory;
import unnamed.EntryBase;
import unnamed.EntryPredicate;
import unnamed.FlowItem;
import unnamed.FlowMatchConsumer;
import unnamed.FlowTag;
import unnamed.InputTextWatcher;
import unnamed.OnBoardingBaseFragment;
import unnamed.OnboardingCompanyBinding;
import unnamed.SavedBundleHolder;
import unnamed.TagChipData;
import unnamed.TextViewModel;
import unnamed.ViewModelStub;
import unnamed.WorkTimeName;
import unnamed.e12;

/**
 * Onboarding page for the company name and the internal or consulting choice.
 */
public class OnboardingCompany extends OnBoardingBaseFragment<OnboardingCompanyBinding, SavedBundleHolder, ViewModelStub> implements View.OnClickListener {
    public ArrayList flowItems;
    public final ArrayList chips;
    public final TextViewModel inputField;
    public final ChipViewFactory chipFactory;

    public OnboardingCompany() {
        super();
        this.chips = new ArrayList();
        this.inputField = new TextViewModel();
        this.chipFactory = new ChipViewFactory();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // The text is set before the watcher is attached, so the initial value does not trigger
        // the watcher.
        super.onActivityCreated(savedInstanceState);
        ((OnboardingCompanyBinding) this.getBinding()).nameInput.setText(this.getOnBoardingNavigator().getCompanyName());
        ((OnboardingCompanyBinding) this.getBinding()).nameInput.addTextChangedListener(new InputTextWatcher(this, (byte) 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.saveCompanyName();
    }

    @Override
    public final int getLayoutId() {
        return com.sybemex.jiffy.R.layout.onboarding_company;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ChipViewFactory help = new ChipViewFactory();
        Context context = this.requireContext();
        ArrayList items = new ArrayList();
        String title = context.getString(com.sybemex.jiffy.R.string.onboarding_work_employee_internal);
        SelectedFlow flow = SelectedFlow.Internal;
        FlowTag tag = new FlowTag("internal");
        items.add(new FlowItem(title, flow, tag));
        title = context.getString(com.sybemex.jiffy.R.string.onboarding_work_employee_consulting);
        flow = SelectedFlow.Consultant;
        tag = new FlowTag("consulting");
        items.add(new FlowItem(title, flow, tag));
        this.flowItems = items;
        items.stream().forEach(new ChipSetupConsumer(this, help, (byte) 3));
        SelectedFlow selectedFlow = this.getOnBoardingNavigator().getSelectedFlow();
        this.flowItems.stream().forEach(new FlowMatchConsumer(selectedFlow, (byte) 1));
        // Run last so it sees the flow selection just applied.
        this.updateSubmitState();
    }

    @Override
    public final void onClick(View view) {
        TextViewModel inputField = this.inputField;
        // Surrounding spaces are dropped before the lookup, so " Acme " matches "Acme".
        String text = inputField.getText().trim();
        // The index from the navigator's items is used directly on chips, so both lists must stay
        // in the same order.
        int index = this.getOnBoardingNavigator().indexOfName(text);
        ArrayList chips = this.chips;
        // unknown name: add it as a new selected chip, otherwise select the existing chip
        if (index < 0) {
            // Appended to both items and chips so the two lists stay aligned by index.
            this.getOnBoardingNavigator().getItems().add(new WorkTimeName(text, false));
            this.getOnBoardingNavigator().getSelected().add(text);
            TagChipData chip = new TagChipData(text, null);
            chip.setSelected(true);
            FlexboxLayout layout = ((OnboardingCompanyBinding) this.getBinding()).chipContainer;
            e12 chipView = this.chipFactory.inflate(0, 0, TagChipData.class, chip, layout, null, true, this.getActivityRef());
            chips.add(chipView);
            ((OnboardingCompanyBinding) this.getBinding()).chipContainer.addView(chipView.l);
        } else {
            ((TagChipData) ((ChipHolder) chips.get(index)).chipData).setSelected(true);
        }
        inputField.setText("");
    }

    @Override
    public final BaseTimeTreeView createStateHolder(Bundle savedInstanceState) {
        return new SavedBundleHolder((byte) 4);
    }

    @Override
    public final EntryBase createEntry() {
        return new ViewModelStub();
    }

    public final void saveCompanyName() {
        // The field's text is stored as typed, without trimming.
        this.getOnBoardingNavigator().setCompanyName(((OnboardingCompanyBinding) this.getBinding()).nameInput.getText().toString());
    }

    /**
     * Enabled only when a flow item passes the check and the saved name is non-empty;
     * TextUtils.isEmpty treats null and "" alike, so a name of spaces still passes.
     */
    public final void updateSubmitState() {
        ((OnboardingCompanyBinding) this.getBinding()).submitButton.setEnabled(this.flowItems.stream().anyMatch(new EntryPredicate((byte) 2)) && !TextUtils.isEmpty(this.getOnBoardingNavigator().getCompanyName()));
    }
}
