/*
 * Onboarding page for the work path that asks for a company name and for an internal or consulting
 * choice. The name field is mirrored into the shared OnboardingViewModel's selectedName on every
 * edit and on pause. The save button stays disabled until a flow item passes its check and that
 * name is non-empty. The click handler turns the trimmed text of inputField into a checked chip:
 * it either checks the chip at the matching choice index or creates a new choice, selected name
 * and chip view.
 */
package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

import app.analytics.FlowConsumer;
import app.analytics.OnboardingBaseFragment;
import app.analytics.OnboardingBinder;
import app.analytics.OnboardingButtonRegistry;
import app.analytics.OnboardingChoice;
import app.analytics.SelectionEvent;
import app.args.EmptyArgs;
import app.binding.OnboardingCompanyBinding2;
import app.items.ActionButtonItem;
import app.items.CheckButtonItem;
import app.maps.MapSupport;
import app.model2.ProjectPredicate;
import app.ui2.DefaultAdapter;
import bindingadapters.TextChangeCallback;
import components.ComponentItem;
import ui.item.BaseItem;
import unnamed.InputTextWatcher;
import unnamed.TextViewModel;

public class OnboardingCompany extends OnboardingBaseFragment<OnboardingCompanyBinding2, EmptyArgs, DefaultAdapter> implements View.OnClickListener, TextChangeCallback {
    public static final int INITIAL_STEP = 0;
    public ArrayList flowItems;
    /**
     * Chip views in the order they were added; onClick indexes this list with the position
     * returned by indexOfChoice.
     */
    public final ArrayList chips;
    public final TextViewModel inputField;
    /**
     * Builds chip views for onClick and is kept apart from the per-call registry used in
     * onViewCreated.
     */
    public final OnboardingButtonRegistry chipFactory;

    public OnboardingCompany() {
        super();
        this.chips = new ArrayList();
        this.inputField = new TextViewModel();
        this.chipFactory = new OnboardingButtonRegistry();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // The stored name is put into the field before the watcher is attached, so restoring it
        // does not fire onTextChanged.
        super.onActivityCreated(savedInstanceState);
        ((OnboardingCompanyBinding2) this.binding).nameInput.setText(this.getOnboardingState().selectedName);
        ((OnboardingCompanyBinding2) this.binding).nameInput.addTextChangedListener(new InputTextWatcher(this, (byte) 0));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause stores the field text once more, so the view model holds it when the page is left.
        this.saveCompanyName();
    }

    @Override
    public final int getLayoutId() {
        return com.sybemex.jiffy.R.layout.onboarding_company;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        OnboardingButtonRegistry help = new OnboardingButtonRegistry();
        Context context = this.requireContext();
        ArrayList items = new ArrayList();
        String title = context.getString(com.sybemex.jiffy.R.string.onboarding_work_employee_internal);
        SelectedFlow flow = SelectedFlow.Internal;
        SelectionEvent tag = new SelectionEvent("internal");
        items.add(new ActionButtonItem(title, flow, tag));
        title = context.getString(com.sybemex.jiffy.R.string.onboarding_work_employee_consulting);
        flow = SelectedFlow.Consultant;
        tag = new SelectionEvent("consulting");
        items.add(new ActionButtonItem(title, flow, tag));
        this.flowItems = items;
        items.stream().forEach(new OnboardingBinder(this, help, 3));
        SelectedFlow selectedFlow = this.getOnboardingState().flow;
        this.flowItems.stream().forEach(new FlowConsumer(selectedFlow, 1));
        // Computed from the view model's stored name, because the field is filled only in
        // onActivityCreated, which the fragment lifecycle runs after onViewCreated.
        this.updateSubmitState();
    }

    @Override
    public final void onClick(View view) {
        TextViewModel inputField = this.inputField;
        String text = inputField.getText().trim();
        // A negative index means the trimmed text is not yet among the view model's choices.
        int index = this.getOnboardingState().indexOfChoice(text);
        ArrayList chips = this.chips;
        // unknown name: add it as a new selected chip, otherwise select the existing chip
        if (index < 0) {
            // A new choice is recorded, with its name marked selected, before its chip is built
            // and shown.
            this.getOnboardingState().choices.add(new OnboardingChoice(text, false));
            this.getOnboardingState().selectedNames.add(text);
            CheckButtonItem chip = new CheckButtonItem(null, text);
            chip.setChecked(true);
            FlexboxLayout layout = ((OnboardingCompanyBinding2) this.binding).flexLayout;
            // The chip is created already checked, placed in flexLayout and wired to this
            // fragment's tagsAdapter.
            ComponentItem chipView = this.chipFactory.create(0, 0, CheckButtonItem.class, chip, layout, null, true, this.tagsAdapter);
            chips.add(chipView);
            ((OnboardingCompanyBinding2) this.binding).flexLayout.addView(chipView.itemView);
        } else {
            ((CheckButtonItem) ((ComponentItem) chips.get(index)).item).setChecked(true);
        }
        // Clearing inputField readies it for the next entry.
        inputField.setText("");
    }

    @Override
    public final MapSupport createFragmentArgs(Bundle savedInstanceState) {
        return new EmptyArgs();
    }

    @Override
    public final BaseItem createPresenter() {
        return new DefaultAdapter();
    }

    /** Each edit of the name field stores the name and refreshes the submit button. */
    @Override
    public final void onTextChanged(CharSequence text) {
        this.saveCompanyName();
        this.updateSubmitState();
    }

    public final void saveCompanyName() {
        // Stores the raw field text without trimming, so TextUtils.isEmpty later sees exactly what
        // was typed.
        this.getOnboardingState().selectedName = ((OnboardingCompanyBinding2) this.binding).nameInput.getText().toString();
    }

    /**
     * Example: with a flow item passing ProjectPredicate(5) and the name "Acme", the button is
     * enabled; clearing the name, or having no passing item, disables it.
     */
    public final void updateSubmitState() {
        ((OnboardingCompanyBinding2) this.binding).saveButton.setEnabled(this.flowItems.stream().anyMatch(new ProjectPredicate(5)) && !TextUtils.isEmpty(this.getOnboardingState().selectedName));
    }
}
