package com.sybemex.jiffy.onboarding;

import android.os.Bundle;
import android.view.View;

import unnamed.BaseTimeTreeView;
import unnamed.ChipViewFactory;
import unnamed.EntryBase;
import unnamed.InputTextWatcher;
import unnamed.OnBoardingBaseFragment;
import unnamed.OnboardingFreelanceBinding;
import unnamed.SavedBundleHolder;
import unnamed.ViewModelStub;

/**
 * Onboarding page for a freelance business name, kept in the navigator's company name.
 */
public class OnboardingFreelance extends OnBoardingBaseFragment<OnboardingFreelanceBinding, SavedBundleHolder, ViewModelStub> {

    public OnboardingFreelance() {
        super();
        new ChipViewFactory();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // The text is set before the watcher is attached, so the initial value does not trigger
        // the watcher.
        super.onActivityCreated(savedInstanceState);
        ((OnboardingFreelanceBinding) this.getBinding()).nameInput.setText(this.getOnBoardingNavigator().getCompanyName());
        ((OnboardingFreelanceBinding) this.getBinding()).nameInput.addTextChangedListener(new InputTextWatcher(this, (byte) 2));
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.saveFreelanceName();
    }

    @Override
    public final int getLayoutId() {
        return com.sybemex.jiffy.R.layout.onboarding_freelance;
    }

    /**
     * Unlike the company page, submit is always enabled here, so an empty name can be saved.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        new ChipViewFactory();
        ((OnboardingFreelanceBinding) this.getBinding()).submitButton.setEnabled(true);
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
     * Writes the same company-name slot as OnboardingCompany, so whichever page saves last sets
     * the value.
     */
    public final void saveFreelanceName() {
        this.getOnBoardingNavigator().setCompanyName(((OnboardingFreelanceBinding) this.getBinding()).nameInput.getText().toString());
    }
}
