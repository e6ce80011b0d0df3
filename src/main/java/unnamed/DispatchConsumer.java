package unnamed;

import app.component.ViewBinder;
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

/**
 * One Consumer whose behaviour is picked by kind. The target must have the type that kind's branch
 * casts it to, or accept fails with ClassCastException.
 */
public final class DispatchConsumer implements Consumer {
    public final byte kind;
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
            // Any kind not listed, including negatives, lands here. The position must be a valid
            // index into the Boolean array, and a null position throws.
            default: {
                Boolean[] booleanArray = (Boolean[])target;
                TagChipData tagChipData = (TagChipData)value;
                int n = tagChipData.position.intValue();
                booleanArray[n] = tagChipData.selected;
                return;
            }
            case 8: {
                ((OnboardingWork)target).eventRouter.send(((StateEvent)value).payload);
                return;
            }
            case 7: {
                TagInputFragment fragment = (TagInputFragment)target;
                WorkTimeName workTimeName = (WorkTimeName)value;
                TagChipData tagChipData = new TagChipData(workTimeName.text, null);
                // The chip starts selected only if its text is already in the navigator's selected
                // collection.
                tagChipData.setSelected(fragment.getOnBoardingNavigator().selected.contains(workTimeName.text));
                ViewBinder viewBinder = fragment.chipFactory;
                FlexboxLayout layout = ((TagInputBinding)fragment.binding).chipContainer;
                EventRouter eventRouter = fragment.eventRouter;
                ChipViewHolder chipViewHolder = viewBinder.create(0, 0, TagChipData.class, tagChipData, layout, null, true, eventRouter);
                // The holder list and the container's child views are kept in step, one entry
                // added to each per name.
                fragment.chipViews.add(chipViewHolder);
                ((TagInputBinding)fragment.binding).chipContainer.addView(chipViewHolder.view);
                return;
            }
            case 6: {
                OnboardingInternal internal = (OnboardingInternal)target;
                WorkTimeName workTimeName = (WorkTimeName)value;
                TagChipData tagChipData = new TagChipData(workTimeName.text, null);
                tagChipData.setSelected(internal.getOnBoardingNavigator().selected.contains(workTimeName.text));
                ViewBinder viewBinder = internal.chipFactory;
                FlexboxLayout layout = ((OnboardingInternalBinding)internal.binding).chipContainer;
                EventRouter eventRouter = internal.eventRouter;
                ChipViewHolder chipViewHolder = viewBinder.create(0, 0, TagChipData.class, tagChipData, layout, null, true, eventRouter);
                internal.chipViews.add(chipViewHolder);
                ((OnboardingInternalBinding)internal.binding).chipContainer.addView(chipViewHolder.view);
                return;
            }
            case 5: {
                OnboardingCustomer customer = (OnboardingCustomer)target;
                WorkTimeName workTimeName = (WorkTimeName)value;
                TagChipData tagChipData = new TagChipData(workTimeName.text, null);
                tagChipData.setSelected(customer.getOnBoardingNavigator().selected.contains(workTimeName.text));
                ViewBinder viewBinder = customer.chipFactory;
                FlexboxLayout layout = ((OnboardingCustomerBinding)customer.binding).chipContainer;
                // Unlike kinds 6 and 7, the chip gets a ColorValue wrapping the router with a
                // ChipEvent handler registered, not the router itself.
                ColorValue colorValue = new ColorValue(customer.eventRouter);
                // Any chip event re-saves the selections and refreshes the submit state.
                colorValue.register(ChipEvent.class, (ResultCallback) event -> {
                    customer.saveSelections();
                    customer.updateSubmitState();
                });
                ChipViewHolder chipViewHolder = viewBinder.create(0, 0, TagChipData.class, tagChipData, layout, null, true, colorValue);
                customer.chipViews.add(chipViewHolder);
                ((OnboardingCustomerBinding)customer.binding).chipContainer.addView(chipViewHolder.view);
                return;
            }
            case 4: {
                ((OnboardingCompany)target).eventRouter.send(((StateEvent)value).payload);
                return;
            }
            case 3: {
                List list = (List)target;
                // Each call appends the bound chip's tag, and nothing removes duplicates.
                list.add(((TagChipData)((TagChipBinding)value).data).tag);
                return;
            }
            case 2: {
                ((OnBoardingStartFragment)target).eventRouter.send(((StateEvent)value).payload);
                return;
            }
            case 1: {
                ActionDispatcher actionDispatcher = (ActionDispatcher)target;
                int n = DebugActivity.defaultInt;
                actionDispatcher.next(value);
                return;
            }
            // Kind 0 falls through to the code after the switch. Every other branch returns, so
            // only kind 0 reaches it.
            case 0: 
        }
        ProjectItem model = (ProjectItem)target;
        Project project = (Project)value;
        String tag = CardDashboardFragment.TAG;
        // A null project throws here, before any list is touched.
        BadgeCard item = new BadgeCard(Objects.requireNonNull(project), null);
        model.group.children.add(item);
        // The item goes into both the visible items and addedItems. The model is then flagged
        // changed before observers are notified with property 41.
        model.visibleItems.add(item);
        model.childrenChanged = true;
        model.notifyPropertyChanged(41);
    }
}
