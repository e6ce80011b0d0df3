/*
 * Runs one of several per-item binding steps for onboarding screens, picked by kind, so one
 * instance can be passed wherever a Consumer of items is expected. Kinds 0, 3 and 5 turn an
 * ActionButtonItem into a holder through the captured OnboardingButtonRegistry, give it a new
 * EventBus with a SelectionEvent handler tied to the owning fragment, and add the view to a flex
 * layout. Kinds 1, 4 and 6 apply a captured SelectionEvent so that only the matching button stays
 * checked. Kind 2 and the default case build check buttons whose first state comes from the
 * onboarding state, and record each created component on the fragment.
 */
package app.analytics;

import com.google.android.flexbox.FlexboxLayout;
import com.sybemex.jiffy.onboarding.OnBoardingStartFragment;
import com.sybemex.jiffy.onboarding.OnboardingActivities;
import com.sybemex.jiffy.onboarding.OnboardingCompany;
import com.sybemex.jiffy.onboarding.OnboardingWork;
import com.sybemex.jiffy.onboarding.OnboardingWorkTime;

import app.binding.OnBoardingStartBindingBase;
import app.binding.OnboardingBinding3;
import app.binding.OnboardingCompanyBinding2;
import app.binding.OnboardingWorkBinding;
import app.binding.WorkTimeBinding;
import app.dispatch.DispatchAdapter;
import app.items.ActionButtonItem;
import app.items.CheckButtonItem;

import components.ComponentItem;
import eventbus.EventBus;

import java.util.function.Consumer;

public final class OnboardingBinder implements Consumer {
    /**
     * Either an OnboardingButtonRegistry (kinds 0, 2, 3, 5 and default) or a SelectionEvent (kinds
     * 1, 4 and 6); if it does not match kind, accept throws ClassCastException.
     */
    public final Object captured;
    /**
     * Cast to a different fragment class per kind: OnBoardingStartFragment for 0 and 1,
     * OnboardingActivities for 2, OnboardingCompany for 3 and 4, OnboardingWork for 5 and 6, and
     * OnboardingWorkTime otherwise.
     */
    public final androidx.fragment.app.Fragment fragment;
    // Selects which binding step this instance performs
    public final int kind;

    public OnboardingBinder(androidx.fragment.app.Fragment fragment, Object captured, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.captured = captured;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        Object owner = this.fragment;
        Object extra = this.captured;
        switch (i) {
            case 0:
                OnBoardingStartFragment onBoardingStartFragment = (OnBoardingStartFragment) owner;
                OnboardingButtonRegistry registry = (OnboardingButtonRegistry) extra;
                ActionButtonItem actionButtonItem = (ActionButtonItem) obj;
                FlexboxLayout flexboxLayout = ((OnBoardingStartBindingBase) onBoardingStartFragment.binding).flexLayout;
                // A separate EventBus is built for every item, wrapping the fragment's
                // tagsAdapter, and a DispatchAdapter for this fragment is registered for
                // SelectionEvent before the holder is created with that bus.
                EventBus eventBus = new EventBus(onBoardingStartFragment.tagsAdapter);
                eventBus.register(SelectionEvent.class, new DispatchAdapter(27, onBoardingStartFragment));
                flexboxLayout.addView(registry.createHolder(actionButtonItem, flexboxLayout, null, eventBus).itemView);
                return;
            case 1:
                onBoardingStartFragment = (OnBoardingStartFragment) owner;
                SelectionEvent selectionEvent = (SelectionEvent) extra;
                actionButtonItem = (ActionButtonItem) obj;
                // Compared by identity, not equals. Only the item whose selection field is this
                // exact event object is checked and sets the flow, and every other item is
                // unchecked. Example: with items A, B and C and the event taken from B, running
                // this over all three leaves only B checked and the flow set to B.value.
                if (actionButtonItem.selection == selectionEvent) {
                    actionButtonItem.setChecked(true);
                    onBoardingStartFragment.getOnboardingState().setFlow(actionButtonItem.value);
                    return;
                } else {
                    actionButtonItem.setChecked(false);
                    return;
                }
            case 2:
                OnboardingActivities onboardingActivities = (OnboardingActivities) owner;
                OnboardingButtonRegistry registry2 = (OnboardingButtonRegistry) extra;
                OnboardingChoice onboardingChoice = (OnboardingChoice) obj;
                CheckButtonItem checkItem = new CheckButtonItem(null, onboardingChoice.name);
                // Checked only when selectedNames already holds this name, matched through the
                // list's contains, which is case-sensitive for Strings.
                checkItem.setChecked(onboardingActivities.getOnboardingState().selectedNames.contains(onboardingChoice.name));
                FlexboxLayout tagsLayout = ((OnboardingBinding3) onboardingActivities.binding).tagsLayout;
                // Created with the fixed CheckButtonItem.class. The component is appended to
                // selectedActivities before its view is added to tagsLayout, so the list keeps
                // creation order.
                ComponentItem comp = registry2.create(0, 0, CheckButtonItem.class, checkItem, tagsLayout, null, true, onboardingActivities.tagsAdapter);
                onboardingActivities.selectedActivities.add(comp);
                ((OnboardingBinding3) onboardingActivities.binding).tagsLayout.addView(comp.itemView);
                return;
            case 3:
                OnboardingCompany onboardingCompany = (OnboardingCompany) owner;
                OnboardingButtonRegistry registry3 = (OnboardingButtonRegistry) extra;
                actionButtonItem = (ActionButtonItem) obj;
                FlexboxLayout flexboxLayout2 = ((OnboardingCompanyBinding2) onboardingCompany.binding).flexLayout;
                EventBus eventBus2 = new EventBus(onboardingCompany.tagsAdapter);
                eventBus2.register(SelectionEvent.class, new DispatchAdapter(28, onboardingCompany));
                flexboxLayout2.addView(registry3.createHolder(actionButtonItem, flexboxLayout2, null, eventBus2).itemView);
                return;
            case 4:
                OnboardingCompany onboardingCompany2 = (OnboardingCompany) owner;
                SelectionEvent selectionEvent2 = (SelectionEvent) extra;
                ActionButtonItem actionButtonItem2 = (ActionButtonItem) obj;
                if (actionButtonItem2.selection == selectionEvent2) {
                    actionButtonItem2.setChecked(true);
                    onboardingCompany2.getOnboardingState().setFlow(actionButtonItem2.value);
                    return;
                } else {
                    actionButtonItem2.setChecked(false);
                    return;
                }
            case 5:
                OnboardingWork onboardingWork = (OnboardingWork) owner;
                OnboardingButtonRegistry registry4 = (OnboardingButtonRegistry) extra;
                actionButtonItem2 = (ActionButtonItem) obj;
                FlexboxLayout flexboxLayout3 = ((OnboardingWorkBinding) onboardingWork.binding).tagsLayout;
                EventBus eventBus3 = new EventBus(onboardingWork.tagsAdapter);
                // Unlike kinds 0 and 3, the SelectionEvent handler registered here is a
                // TaskRunnable rather than a DispatchAdapter.
                eventBus3.register(SelectionEvent.class, new TaskRunnable(0, onboardingWork));
                flexboxLayout3.addView(registry4.createHolder(actionButtonItem2, flexboxLayout3, null, eventBus3).itemView);
                return;
            case 6:
                OnboardingWork onboardingWork2 = (OnboardingWork) owner;
                SelectionEvent selectionEvent3 = (SelectionEvent) extra;
                actionButtonItem2 = (ActionButtonItem) obj;
                if (actionButtonItem2.selection == selectionEvent3) {
                    actionButtonItem2.setChecked(true);
                    onboardingWork2.getOnboardingState().setFlow(actionButtonItem2.value);
                    return;
                } else {
                    actionButtonItem2.setChecked(false);
                    return;
                }
            default:
                // Reached for every kind other than 0 to 6.
                OnboardingWorkTime onboardingWorkTime = (OnboardingWorkTime) owner;
                OnboardingButtonRegistry registry5 = (OnboardingButtonRegistry) extra;
                CheckButtonItem checkButtonItem = (CheckButtonItem) obj;
                // tag must be an Integer from 0 to 6. Anything else throws ClassCastException or
                // ArrayIndexOutOfBoundsException.
                checkButtonItem.setChecked(onboardingWorkTime.getOnboardingState().selectedDays[((Integer) checkButtonItem.tag).intValue()]);
                FlexboxLayout flexboxLayout4 = ((WorkTimeBinding) onboardingWorkTime.binding).flexLayout;
                // Passes the item's runtime class instead of the fixed CheckButtonItem.class used
                // in kind 2. The component is appended to timeItems before its view is added to
                // the layout.
                ComponentItem comp2 = registry5.create(0, 0, checkButtonItem.getClass(), checkButtonItem, flexboxLayout4, null, true, onboardingWorkTime.tagsAdapter);
                onboardingWorkTime.timeItems.add(comp2);
                ((WorkTimeBinding) onboardingWorkTime.binding).flexLayout.addView(comp2.itemView);
                return;
        }
    }
}
