/*
 * Onboarding step where the user toggles category buttons in a flex layout and can type new ones.
 * Once the activity is created, the category names are added to the shared onboarding state and
 * each choice is passed to an ActionConsumer; the view binding receives this fragment, the click
 * listener and the text model. A click adds the typed text as a new checked tag or checks the
 * existing one, and pausing writes the selection back into the shared state's selectedNames.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.binding.BaseFlexboxBinding;
import app.args.EmptyArgs;
import app.items.CheckButtonItem;
import unnamed.TextViewModel;
import app.items.RowItem;
import app.jiffy.helpers.JiffyHelpers;
import app.maps.MapSupport;
import app.model2.ProjectFunction;
import app.model2.ProjectPredicate;
import ui.item.BaseItem;
import unnamed.WidgetReminderHelper;
import app.ui2.ActionConsumer;
import app.ui2.DefaultAdapter;
import components.ComponentAdapter;
import components.ComponentItem;


public class OnboardingLifeFragment extends OnboardingBaseFragment<BaseFlexboxBinding, EmptyArgs, DefaultAdapter> implements View.OnClickListener {
    public static final int INITIAL_STEP;
    /**
     * Tag holders; onClick reads this by choice index, so its entries must line up with the
     * choices list in the shared state.
     */
    public final ArrayList selectedTags = new ArrayList();
    public final TextViewModel tagInput = new TextViewModel();
    public final OnboardingButtonRegistry tagFlowAdapter = new OnboardingButtonRegistry();

    static {
        INITIAL_STEP = 0;
    }

    @Override
    public MapSupport createFragmentArgs(Bundle bundle) {
        return new EmptyArgs();
    }

    @Override
    public BaseItem createPresenter() {
        return new DefaultAdapter();
    }

    @Override
    public int getLayoutId() {
        return com.sybemex.jiffy.R.layout.onboarding_life;
    }

    public final void goBack() {
        requireActivity().onBackPressed();
    }

    public void syncSelectedTags() {
        OnboardingViewModel onboardingState = getOnboardingState();
        // Derives the names from the tag holders through two filter-and-map passes; the result
        // replaces selectedNames instead of merging into it.
        List list = (List) this.selectedTags.stream().filter(new ProjectPredicate(10)).map(new ProjectFunction(7)).filter(new ProjectPredicate(11)).map(new ProjectFunction(8)).collect(Collectors.toList());
        onboardingState.getClass();
        ld.j_2.j(list, "<set-?>");
        onboardingState.selectedNames = list;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        OnboardingViewModel onboardingState = getOnboardingState();
        unnamed.WidgetReminderHelper userManager = this.userManager;
        Context context = getContext();
        userManager.getClass();
        // userManager must already be set, since getClass throws on null before any category names
        // are added.
        onboardingState.addChoices(WidgetReminderHelper.lifeCategoryNames(context));
        // Choices are read after addChoices, so the consumer also sees the categories just added.
        getOnboardingState().choices.stream().forEach(new ActionConsumer(7, this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Syncing on pause keeps the shared state current whenever this step leaves the
        // foreground.
        syncSelectedTags();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((BaseFlexboxBinding) this.binding).setCategory(this);
        ((BaseFlexboxBinding) this.binding).setClickListener(this);
        ((BaseFlexboxBinding) this.binding).setItem(this.tagInput);
    }

    @Override
    public void onClick(View view) {
        TextViewModel itemViewModel = this.tagInput;
        String trim = itemViewModel.text.trim();
        // Blank or whitespace-only input is ignored and left in the field.
        if (trim.isEmpty()) {
            return;
        }
        // A negative index means the text is not yet a choice.
        int indexOfChoice = getOnboardingState().indexOfChoice(trim);
        ArrayList arrayList = this.selectedTags;
        if (indexOfChoice < 0) {
            // A new choice is added, its name marked selected, and a checked button built and
            // shown; the holder is appended so selectedTags grows alongside choices.
            getOnboardingState().choices.add(new OnboardingChoice(trim, false));
            getOnboardingState().selectedNames.add(trim);
            CheckButtonItem checkButtonItem = new CheckButtonItem(null, trim);
            checkButtonItem.setChecked(true);
            FlexboxLayout layout = ((BaseFlexboxBinding) this.binding).layout;
            OnboardingEventBus eventBus = this.tagsAdapter;
            ComponentAdapter adapter = this.tagFlowAdapter;
            adapter.getClass();
            ComponentItem holder = adapter.create(0, 0, CheckButtonItem.class, checkButtonItem, layout, null, true, eventBus);
            arrayList.add(holder);
            ((BaseFlexboxBinding) this.binding).layout.addView(holder.itemView);
        } else {
            ((CheckButtonItem) ((RowItem) arrayList.get(indexOfChoice)).item).setChecked(true);
        }
        // Cleared on both paths, so the next tag starts from an empty field.
        itemViewModel.setText("");
    }
}
