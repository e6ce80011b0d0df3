/*
 * Onboarding screen where the user picks existing tags or types new ones, each shown as a
 * checkable chip in a flexbox layout. When the activity is created, life-category names are added
 * to the shared onboarding state, and each choice is handed to a DispatchConsumer. A click adds
 * the trimmed input as a new checked chip, or checks the chip that already has that name. On
 * pause, the state's selectedNames is rebuilt from the chips, so onboarding state and chips are
 * kept in sync through chipViews.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.analytics.OnboardingBaseFragment;
import app.analytics.OnboardingButtonRegistry;
import app.analytics.OnboardingChoice;
import app.analytics.OnboardingLifeFragment;
import app.args.EmptyArgs;
import app.binding.BaseFlexboxBinding;
import app.items.CheckButtonItem;
import app.items.RowItem;
import app.maps.MapSupport;
import app.model2.ProjectFunction;
import app.model2.ProjectPredicate;
import app.ui2.DefaultAdapter;
import components.ComponentItem;
import ui.item.BaseItem;

public class TagInputFragment extends OnboardingLifeFragment implements View.OnClickListener {
    public static final int NONE = 0;
    /**
     * Read by position in onClick using the index from indexOfChoice, so chip order must follow
     * the order of the state's choices.
     */
    public final ArrayList chipViews = new ArrayList<>();
    public final TextViewModel tagInput = new TextViewModel();
    public final OnboardingButtonRegistry chipFactory = new OnboardingButtonRegistry();

    @Override
    public final void onClick(final View view) {
        final TextViewModel tagInput = this.tagInput;
        final String text = tagInput.text.trim();
        // Blank or all-whitespace input is ignored, and the field keeps its text.
        if (text.isEmpty()) {
            return;
        }
        final int index = this.getOnboardingState().indexOfChoice(text);
        // A new name goes into the choices and into selectedNames, and its chip is appended both
        // to chipViews and to the layout. Appending to both keeps the choice index and the chip
        // index aligned.
        if (index < 0) {
            this.getOnboardingState().choices.add(new OnboardingChoice(text, false));
            this.getOnboardingState().selectedNames.add(text);
            final CheckButtonItem tagChipData = new CheckButtonItem(null, text);
            tagChipData.setChecked(true);
            // The chip is created already checked, so a newly typed tag counts as selected.
            final ComponentItem holder = this.chipFactory.create(0, 0, CheckButtonItem.class, tagChipData, ((BaseFlexboxBinding) this.binding).layout, null, true, this.tagsAdapter);
            this.chipViews.add(holder);
            ((BaseFlexboxBinding)this.binding).layout.addView(holder.itemView);
        }
        else {
            ((CheckButtonItem)((RowItem)this.chipViews.get(index)).item).setChecked(true);
        }
        // The field is cleared only after a non-empty entry, whether new or existing.
        tagInput.setText("");
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        this.getOnboardingState().addChoices(WidgetReminderHelper.lifeCategoryNames(getContext()));
        // Runs after addChoices, so the consumer also sees the category names added just above.
        this.getOnboardingState().choices.stream().forEach(new DispatchConsumer(this, (byte)7));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Ensures selections made through chips are written back before the screen leaves the
        // foreground.
        this.syncSelectedTags();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        ((BaseFlexboxBinding)this.binding).setCategory(this);
        ((BaseFlexboxBinding)this.binding).setClickListener(this);
        ((BaseFlexboxBinding)this.binding).setItem(this.tagInput);
    }

    @Override
    public final BaseItem createPresenter() {
        return new DefaultAdapter();
    }

    @Override
    public final int getLayoutId() {
        return com.sybemex.jiffy.R.layout.onboarding_life;
    }

    @Override
    public final MapSupport createFragmentArgs(Bundle bundle) {
        return new EmptyArgs();
    }

    public final void syncSelectedTags() {
        // The result replaces selectedNames with a new list instead of editing it, so any earlier
        // edits to the old list are overwritten by what the filter and map chain yields from
        // chipViews.
        this.getOnboardingState().selectedNames = (List) this.chipViews.stream().filter(new ProjectPredicate(10)).map(new ProjectFunction(7)).filter(new ProjectPredicate(11)).map(new ProjectFunction(8)).collect(Collectors.toList());
    }
}
