/*
 * Fits several unrelated callbacks into one Consumer: the kind byte fixed at construction picks
 * the branch of accept, and target is what that branch acts on. Each branch casts target and the
 * accepted value to the types it needs, so a mismatched kind, target or value fails with
 * ClassCastException. Branches build onboarding chip views, post an action to a bus, copy a check
 * state or label, forward to a dispatcher, or add a project card.
 */
package unnamed;

import app.analytics.OnboardingButtonRegistry;
import app.analytics.OnboardingChoice;
import app.binding.BaseFlexboxBinding;
import app.binding.OnboardingBinding;
import app.binding.OnboardingBindingBase;
import app.items.ActionButtonItem;
import app.items.CheckButtonItem;
import app.items.RowItem;
import components.ComponentItem;
import eventbus.EventBus;
import eventbus.Subscriber;
import app.animation.BadgeCard;
import app.model2.Project;
import app.projects.ProjectItem;

import com.google.android.flexbox.FlexboxLayout;
import com.sybemex.jiffy.CardDashboardFragment;
import com.sybemex.jiffy.DebugActivity;
import com.sybemex.jiffy.onboarding.OnBoardingStartFragment;
import com.sybemex.jiffy.onboarding.OnboardingCompany;
import com.sybemex.jiffy.onboarding.OnboardingCustomer;
import com.sybemex.jiffy.onboarding.OnboardingInternal;
import com.sybemex.jiffy.onboarding.OnboardingWork;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {
    /**
     * Selects the branch in accept; any value outside 0 to 8 takes the default branch.
     */
    public final byte kind;
    /**
     * Receiver of the chosen branch; its required type depends on kind, such as a Boolean[] for
     * the default branch or a ProjectItem for kind 0.
     */
    public final Object target;

    public DispatchConsumer(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object value) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Writes a chip's checked flag into the array slot named by its Integer tag; for
            // example, tag 2 with checked true sets target[2] to true. A tag outside the array
            // bounds throws ArrayIndexOutOfBoundsException.
            default: {
                Boolean[] booleanArray = (Boolean[])target;
                CheckButtonItem tagChipData = (CheckButtonItem)value;
                int n = ((Integer) tagChipData.tag).intValue();
                booleanArray[n] = tagChipData.checked;
                return;
            }
            // Kinds 8, 4 and 2 do the same thing on different screens: they post the tapped
            // button's action to that screen's tagsAdapter bus.
            case 8: {
                ((OnboardingWork)target).tagsAdapter.post(((ActionButtonItem)value).action);
                return;
            }
            // Builds one check chip for a choice, pre-checked when its name is already in
            // selectedNames, and creates its view through chipFactory with tagsAdapter as the
            // router. It records the holder in chipViews before attaching its itemView to the
            // flexbox layout.
            case 7: {
                TagInputFragment fragment = (TagInputFragment)target;
                OnboardingChoice workTimeName = (OnboardingChoice)value;
                CheckButtonItem tagChipData = new CheckButtonItem(null, workTimeName.name);
                tagChipData.setChecked(fragment.getOnboardingState().selectedNames.contains(workTimeName.name));
                OnboardingButtonRegistry viewBinder = fragment.chipFactory;
                FlexboxLayout layout = ((BaseFlexboxBinding)fragment.binding).layout;
                EventBus eventRouter = fragment.tagsAdapter;
                ComponentItem chipViewHolder = viewBinder.create(0, 0, CheckButtonItem.class, tagChipData, layout, null, true, eventRouter);
                fragment.chipViews.add(chipViewHolder);
                ((BaseFlexboxBinding)fragment.binding).layout.addView(chipViewHolder.itemView);
                return;
            }
            // Same chip building as kind 7, but for OnboardingInternal and its OnboardingBinding
            // layout.
            case 6: {
                OnboardingInternal internal = (OnboardingInternal)target;
                OnboardingChoice workTimeName = (OnboardingChoice)value;
                CheckButtonItem tagChipData = new CheckButtonItem(null, workTimeName.name);
                tagChipData.setChecked(internal.getOnboardingState().selectedNames.contains(workTimeName.name));
                OnboardingButtonRegistry viewBinder = internal.chipFactory;
                FlexboxLayout layout = ((OnboardingBinding)internal.binding).flexboxLayout;
                EventBus eventRouter = internal.tagsAdapter;
                ComponentItem chipViewHolder = viewBinder.create(0, 0, CheckButtonItem.class, tagChipData, layout, null, true, eventRouter);
                internal.chipViews.add(chipViewHolder);
                ((OnboardingBinding)internal.binding).flexboxLayout.addView(chipViewHolder.itemView);
                return;
            }
            case 5: {
                OnboardingCustomer customer = (OnboardingCustomer)target;
                OnboardingChoice workTimeName = (OnboardingChoice)value;
                CheckButtonItem tagChipData = new CheckButtonItem(null, workTimeName.name);
                tagChipData.setChecked(customer.getOnboardingState().selectedNames.contains(workTimeName.name));
                OnboardingButtonRegistry viewBinder = customer.chipFactory;
                FlexboxLayout layout = ((OnboardingBindingBase)customer.binding).flexboxLayout;
                // Unlike kinds 6 and 7, the chip gets an EventBus wrapping the router with a
                // ChipEvent handler registered, not the router itself.
                EventBus colorValue = new EventBus(customer.tagsAdapter);
                // Any chip event re-saves the selections and refreshes the submit state.
                colorValue.register(CheckButtonItem.class, (Subscriber) event -> {
                    customer.saveSelections();
                    customer.updateSubmitState();
                });
                ComponentItem chipViewHolder = viewBinder.create(0, 0, CheckButtonItem.class, tagChipData, layout, null, true, colorValue);
                customer.chipViews.add(chipViewHolder);
                ((OnboardingBindingBase)customer.binding).flexboxLayout.addView(chipViewHolder.itemView);
                return;
            }
            case 4: {
                ((OnboardingCompany)target).tagsAdapter.post(((ActionButtonItem)value).action);
                return;
            }
            // Appends the label of the check button wrapped by the row, so target must be a list
            // that accepts additions.
            case 3: {
                List list = (List)target;
                list.add(((CheckButtonItem)((RowItem)value).item).label);
                return;
            }
            case 2: {
                ((OnBoardingStartFragment)target).tagsAdapter.post(((ActionButtonItem)value).action);
                return;
            }
            // Forwards the value unchanged to the dispatcher's next.
            case 1: {
                ActionDispatcher actionDispatcher = (ActionDispatcher)target;
                int n = DebugActivity.defaultInt;
                actionDispatcher.next(value);
                return;
            }
            // Kind 0 has no body and is the last label, so control leaves the switch and runs the
            // project-card code below; every other branch returns before reaching it.
            case 0: 
        }
        ProjectItem model = (ProjectItem)target;
        Project project = (Project)value;
        String tag = CardDashboardFragment.TAG;
        // requireNonNull rejects a null project before any list is changed, so a failed call
        // leaves the model as it was.
        BadgeCard item = new BadgeCard(Objects.requireNonNull(project), null);
        model.group.children.add(item);
        model.visibleItems.add(item);
        // The flag is set before notifyPropertyChanged(41), so anything that call triggers already
        // sees childrenChanged as true.
        model.childrenChanged = true;
        model.notifyPropertyChanged(41);
    }
}
