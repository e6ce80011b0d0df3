/*
 * Onboarding page with one text field, emailInput, whose contents are mirrored into the shared
 * OnboardingViewModel's selectedName on every edit and when the page pauses. The submit button is
 * enabled as soon as the view exists. It writes the same selectedName field that OnboardingCompany
 * uses.
 */
package com.sybemex.jiffy.onboarding;

import android.os.Bundle;
import android.view.View;

import app.analytics.OnboardingBaseFragment;
import app.analytics.OnboardingButtonRegistry;
import app.args.EmptyArgs;
import app.binding.FreelanceOnboardingBinding;
import app.maps.MapSupport;
import app.ui2.DefaultAdapter;
import bindingadapters.TextChangeCallback;
import ui.item.BaseItem;
import unnamed.InputTextWatcher;

public class OnboardingFreelance extends OnboardingBaseFragment<FreelanceOnboardingBinding, EmptyArgs, DefaultAdapter> implements TextChangeCallback {

    public OnboardingFreelance() {
        super();
        new OnboardingButtonRegistry();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // The stored value is set before the watcher is attached, so restoring it does not fire
        // onTextChanged.
        super.onActivityCreated(savedInstanceState);
        ((FreelanceOnboardingBinding) this.binding).emailInput.setText(this.getOnboardingState().selectedName);
        ((FreelanceOnboardingBinding) this.binding).emailInput.addTextChangedListener(new InputTextWatcher(this, (byte) 2));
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
     * No input is validated here, so submit is enabled even while emailInput is empty.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        new OnboardingButtonRegistry();
        ((FreelanceOnboardingBinding) this.binding).submitButton.setEnabled(true);
    }

    @Override
    public final MapSupport createFragmentArgs(Bundle savedInstanceState) {
        return new EmptyArgs();
    }

    @Override
    public final BaseItem createPresenter() {
        return new DefaultAdapter();
    }

    /** Each edit of the name field stores the name. */
    @Override
    public final void onTextChanged(CharSequence text) {
        this.saveFreelanceName();
    }

    public final void saveFreelanceName() {
        // The raw text is stored without trimming, and an empty field stores an empty string.
        this.getOnboardingState().selectedName = ((FreelanceOnboardingBinding) this.binding).emailInput.getText().toString();
    }
}
