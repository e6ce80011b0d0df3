/*
 * Onboarding page that collects a name and at least one selected work category. When the activity
 * is created, it adds five category labels to the shared OnboardingViewModel's choices, rebuilds
 * chipViews from those choices and restores the name field. It then pushes the field text and chip
 * selection back into the view model. Typing and pausing re-derive the stored text and selected
 * names, while adding a new chip also appends its name directly. The submit button is enabled only
 * when both the text and the selected names are non-empty.
 */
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

import app.analytics.OnboardingBaseFragment;
import app.analytics.OnboardingButtonRegistry;
import app.analytics.OnboardingChoice;
import app.analytics.OnboardingViewModel;
import app.args.EmptyArgs;
import app.binding.OnboardingBindingBase;
import app.items.CheckButtonItem;
import app.maps.MapSupport;
import app.model2.ProjectFunction;
import app.model2.ProjectPredicate;
import app.ui2.ActionConsumer;
import app.ui2.DefaultAdapter;
import bindingadapters.TextChangeCallback;
import components.ComponentItem;
import ui.item.BaseItem;
import unnamed.InputTextWatcher;
import unnamed.TextViewModel;

public class OnboardingCustomer extends OnboardingBaseFragment<OnboardingBindingBase, EmptyArgs, DefaultAdapter> implements View.OnClickListener, TextChangeCallback {
    public static final int defaultSelection;
    /**
     * Cleared before ActionConsumer runs over the choices; onClick indexes it with the position
     * from indexOfChoice and appends new chips to it.
     */
    public final ArrayList chipViews;
    public final TextViewModel inputField;
    public final OnboardingButtonRegistry chipFactory;

    static {
        defaultSelection = 0;
    }

    public OnboardingCustomer() {
        super();
        this.chipViews = new ArrayList();
        this.inputField = new TextViewModel();
        this.chipFactory = new OnboardingButtonRegistry();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        OnboardingViewModel navigator = this.getOnboardingState();
        Context context = this.requireContext();
        navigator.addChoices(new ArrayList(Arrays.asList(context.getString(com.sybemex.jiffy.R.string.onboarding_work_meeting),
                context.getString(com.sybemex.jiffy.R.string.onboarding_work_administration),
                context.getString(com.sybemex.jiffy.R.string.onboarding_work_generic),
                context.getString(com.sybemex.jiffy.R.string.onboarding_work_documentation),
                context.getString(com.sybemex.jiffy.R.string.onboarding_work_workshop))));
        // Emptied first, so repeated activity creation does not leave chip views from an earlier
        // pass.
        this.chipViews.clear();
        // Each choice is handed to ActionConsumer together with this fragment. The name field is
        // then filled from the stored text before its watcher is attached, so the restore itself
        // does not trigger onTextChanged.
        this.getOnboardingState().choices.stream().forEach(new ActionConsumer(5, this));

        ((OnboardingBindingBase) this.binding).nameInput.setText(this.getOnboardingState().text);
        ((OnboardingBindingBase) this.binding).nameInput.addTextChangedListener(new InputTextWatcher(this, (byte) 1));
        // Writing text and selection back before computing the button state makes the check
        // reflect the restored screen.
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

    /**
     * Runs before onActivityCreated, so the binding already holds this fragment, inputField and
     * the click handler when chips and text are restored.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((OnboardingBindingBase) this.binding).setCustomer(this);
        ((OnboardingBindingBase) this.binding).setState(this.inputField);
        ((OnboardingBindingBase) this.binding).setClickHandler(this);
    }

    @Override
    public final void onClick(View view) {
        TextViewModel inputField = this.inputField;
        String text = inputField.getText().trim();
        // Blank or whitespace-only input is ignored, so no empty chip or choice is created.
        if (text.isEmpty()) {
            return;
        }
        int index = this.getOnboardingState().indexOfChoice(text);
        ArrayList chips = this.chipViews;
        // unknown name: add it as a new selected chip, otherwise select the existing chip
        if (index < 0) {
            // A new choice is recorded and its name is added to selectedNames at once, so the
            // button check below sees it without waiting for saveSelections.
            this.getOnboardingState().choices.add(new OnboardingChoice(text, false));
            this.getOnboardingState().selectedNames.add(text);
            CheckButtonItem chip = new CheckButtonItem(null, text);
            chip.setChecked(true);
            FlexboxLayout layout = ((OnboardingBindingBase) this.binding).flexboxLayout;
            ComponentItem chipView = this.chipFactory.create(0, 0, CheckButtonItem.class, chip, layout, null, true, this.tagsAdapter);
            chips.add(chipView);
            ((OnboardingBindingBase) this.binding).flexboxLayout.addView(chipView.itemView);
        } else {
            ((CheckButtonItem) ((ComponentItem) chips.get(index)).item).setChecked(true);
        }
        inputField.setText("");
        // Recomputes the button after a chip is added or selected; checking an existing chip
        // changes selectedNames only at the next saveSelections.
        this.updateSubmitState();
    }

    @Override
    public final MapSupport createFragmentArgs(Bundle savedInstanceState) {
        return new EmptyArgs();
    }

    @Override
    public final BaseItem createPresenter() {
        return new DefaultAdapter();
    }

    /** Each edit of the name field stores the name and selection and refreshes the submit button. */
    @Override
    public final void onTextChanged(CharSequence text) {
        this.saveSelections();
        this.updateSubmitState();
    }

    public final void saveSelections() {
        this.getOnboardingState().text = ((OnboardingBindingBase) this.binding).nameInput.getText().toString();
        OnboardingViewModel navigator = this.getOnboardingState();
        // The filter and map chain turns chipViews into names, and the new list from
        // Collectors.toList replaces selectedNames rather than editing it.
        List selected = (List) this.chipViews.stream().filter(new ProjectPredicate(6)).map(new ProjectFunction(3)).filter(new ProjectPredicate(7)).map(new ProjectFunction(4)).collect(Collectors.toList());
        navigator.selectedNames = selected;
    }

    /**
     * Example: one selected name and the text "Acme" enable submit; an empty name or an empty
     * selection disables it.
     */
    public final void updateSubmitState() {
        ((OnboardingBindingBase) this.binding).submitButton.setEnabled(!this.getOnboardingState().selectedNames.isEmpty() && !TextUtils.isEmpty(this.getOnboardingState().text));
    }
}
