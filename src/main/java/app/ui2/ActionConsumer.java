/*
 * Routes one Consumer callback to one of ten behaviours, chosen by the kind code given at
 * construction. The target object is the receiver that each branch casts to. Kinds 2, 4 and 8
 * forward a tapped button's Action onto the host screen's tagsAdapter. Kinds 5 to 7 turn an
 * OnboardingChoice into a chip view, which starts checked when its name is already in the
 * onboarding state's selectedNames, and add it both to the screen's tracked list and to its
 * FlexboxLayout. The remaining kinds add a badge card to a project item, pass a value to a
 * Callback, collect check-button labels into a list, or write a check state into a Boolean array.
 */
package app.ui2;

import com.google.android.flexbox.FlexboxLayout;
import com.sybemex.jiffy.CardDashboardFragment;
import com.sybemex.jiffy.DebugActivity;
import com.sybemex.jiffy.onboarding.OnBoardingStartFragment;
import com.sybemex.jiffy.onboarding.OnboardingActivities;
import com.sybemex.jiffy.onboarding.OnboardingCompany;
import com.sybemex.jiffy.onboarding.OnboardingCustomer;
import com.sybemex.jiffy.onboarding.OnboardingInternal;
import com.sybemex.jiffy.onboarding.OnboardingWork;
import com.sybemex.jiffy.onboarding.OnboardingWorkTime;

import app.analytics.OnboardingChoice;
import app.analytics.OnboardingEventBus;
import app.analytics.OnboardingLifeFragment;
import app.animation.BadgeCard;
import app.binding.BaseFlexboxBinding;
import app.binding.OnboardingBinding;
import app.binding.OnboardingBindingBase;
import app.dispatch.DispatchAdapter;
import app.event.Action;
import util.async.Callback;
import checks.Preconditions;
import app.items.ActionButtonItem;
import app.items.CheckButtonItem;
import app.items.RowItem;
import components.ComponentItem;
import app.model2.Project;
import app.projects.ProjectItem;
import eventbus.EventBus;

import java.util.List;
import java.util.function.Consumer;

/**
 * Both fields are fixed at construction, so one instance always runs the same branch; a kind
 * outside 0 to 8 falls to the Boolean-array branch rather than failing.
 */
public final class ActionConsumer implements Consumer {

    public final int kind;
    /**
     * The type this must have depends on kind; a mismatch raises ClassCastException at the cast in
     * accept.
     */
    public final Object target;

    public ActionConsumer(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object receiver = this.target;
        switch (i) {
            // Kind 0: the incoming value must be a non-null Project, which is wrapped in a
            // BadgeCard with a null second argument and appended to the item's children.
            case 0:
                ProjectItem item = (ProjectItem) receiver;
                Project owner = (Project) obj;
                Preconditions.checkNotNull(owner, "owner");
                item.children.add(new BadgeCard(owner, null));
                break;
            // Kind 1: the value is passed unchanged to the target Callback; the null check covers
            // the callback, not the value.
            case 1:
                Callback continuation = (Callback) receiver;
                Preconditions.checkNotNull(continuation, "$tmp0");
                continuation.accept(obj);
                break;
            // Kind 2: posts the Action carried by the tapped ActionButtonItem to the start
            // fragment's tagsAdapter; the getClass call throws NullPointerException if the
            // fragment is null.
            case 2:
                OnBoardingStartFragment startFragment = (OnBoardingStartFragment) receiver;
                ActionButtonItem btnItem = (ActionButtonItem) obj;
                startFragment.getClass();
                Action btnClickTag = btnItem.action;
                startFragment.tagsAdapter.post(btnClickTag);
                break;
            // The row's item has to be a CheckButtonItem; its text is appended to the target
            // list.
            case 3:
                List targets = (List) receiver;
                RowItem btnItem2 = (RowItem) obj;
                targets.add(((CheckButtonItem) btnItem2.item).label);
                break;
            // Kind 4: the same forwarding as kind 2, for the company screen.
            case 4:
                OnboardingCompany onboardingCompany = (OnboardingCompany) receiver;
                ActionButtonItem clickBtn = (ActionButtonItem) obj;
                onboardingCompany.getClass();
                onboardingCompany.tagsAdapter.post(clickBtn.action);
                break;
            // Kind 5: builds one chip per choice and adds it to the customer screen.
            case 5:
                OnboardingCustomer onboardingCustomer = (OnboardingCustomer) receiver;
                OnboardingChoice choice = (OnboardingChoice) obj;
                onboardingCustomer.getClass();
                CheckButtonItem checkItem = new CheckButtonItem(null, choice.name);
                // Selection is matched by exact name through contains, so a choice whose name was
                // saved earlier starts checked.
                checkItem.setChecked(onboardingCustomer.getOnboardingState().selectedNames.contains(choice.name));
                FlexboxLayout layout = ((OnboardingBindingBase) onboardingCustomer.binding).flexboxLayout;
                OnboardingEventBus eventBus = onboardingCustomer.tagsAdapter;
                // Unlike kinds 6 and 7, this chip gets its own EventBus created from the screen's
                // tagsAdapter, with a DispatchAdapter registered for CheckButtonItem events.
                EventBus itemEventBus = new EventBus(eventBus);
                itemEventBus.register(CheckButtonItem.class, new DispatchAdapter(29, onboardingCustomer));
                ComponentItem viewHolder = onboardingCustomer.chipFactory.create(0, 0, CheckButtonItem.class, checkItem, layout, null, true, itemEventBus);
                // The holder goes into chipViews as well as the layout, which gives the screen a
                // list of the chips it shows.
                onboardingCustomer.chipViews.add(viewHolder);
                ((OnboardingBindingBase) onboardingCustomer.binding).flexboxLayout.addView(viewHolder.itemView);
                break;
            // Kind 6: the same chip building as kind 5, except the chip uses the screen's
            // tagsAdapter directly and the layout comes from an OnboardingBinding.
            case 6:
                OnboardingInternal onboardingInternal = (OnboardingInternal) receiver;
                OnboardingChoice internalChoice = (OnboardingChoice) obj;
                onboardingInternal.getClass();
                CheckButtonItem internalCheckItem = new CheckButtonItem(null, internalChoice.name);
                internalCheckItem.setChecked(onboardingInternal.getOnboardingState().selectedNames.contains(internalChoice.name));
                FlexboxLayout internalLayout = ((OnboardingBinding) onboardingInternal.binding).flexboxLayout;
                OnboardingEventBus internalEventBus = onboardingInternal.tagsAdapter;
                ComponentItem internalViewHolder = onboardingInternal.chipFactory.create(0, 0, CheckButtonItem.class, internalCheckItem, internalLayout, null, true, internalEventBus);
                onboardingInternal.chipViews.add(internalViewHolder);
                ((OnboardingBinding) onboardingInternal.binding).flexboxLayout.addView(internalViewHolder.itemView);
                break;
            // Kind 7: the same chip building, with tagFlowAdapter as the factory, selectedTags as
            // the tracked list, and the layout from a BaseFlexboxBinding.
            case 7:
                OnboardingLifeFragment lifeFragment = (OnboardingLifeFragment) receiver;
                OnboardingChoice lifeChoice = (OnboardingChoice) obj;
                lifeFragment.getClass();
                CheckButtonItem lifeCheckItem = new CheckButtonItem(null, lifeChoice.name);
                lifeCheckItem.setChecked(lifeFragment.getOnboardingState().selectedNames.contains(lifeChoice.name));
                FlexboxLayout lifeLayout = ((BaseFlexboxBinding) lifeFragment.binding).layout;
                OnboardingEventBus lifeEventBus = lifeFragment.tagsAdapter;
                ComponentItem lifeViewHolder = lifeFragment.tagFlowAdapter.create(0, 0, CheckButtonItem.class, lifeCheckItem, lifeLayout, null, true, lifeEventBus);
                lifeFragment.selectedTags.add(lifeViewHolder);
                ((BaseFlexboxBinding) lifeFragment.binding).layout.addView(lifeViewHolder.itemView);
                break;
            // Kind 8: forwards the button's Action in the same way as kinds 2 and 4.
            case 8:
                OnboardingWork work = (OnboardingWork) receiver;
                ActionButtonItem workBtn = (ActionButtonItem) obj;
                work.getClass();
                work.tagsAdapter.post(workBtn.action);
                break;
            // Any other kind: stores the item's checked state at the index held in its tag; for
            // example, a tag of 2 with checked true sets toggles[2] to true. The tag must be a
            // non-null Integer within the array's bounds.
            default:
                Boolean[] toggles = (Boolean[]) receiver;
                CheckButtonItem toggleStateItem = (CheckButtonItem) obj;
                Boolean status = toggleStateItem.checked;
                Integer index = (Integer) toggleStateItem.tag;
                toggles[index] = status;
                break;
        }
    }
}
