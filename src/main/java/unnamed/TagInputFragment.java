package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Onboarding page where tags are shown as chips. A typed tag either adds a new checked chip or
 * checks the chip that already exists.
 */
public class TagInputFragment extends OnBoardingBaseFragment<OnboardingView, SavedBundleHolder, ViewModelStub> implements View.OnClickListener {
    public static final int NONE = 0;
    public final ArrayList chipViews = new ArrayList<>();
    public final TextViewModel tagInput = new TextViewModel();
    public final ChipViewFactory chipFactory = new ChipViewFactory();

    @Override
    public final void onClick(final View view) {
        final TextViewModel tagInput = this.tagInput;
        final String text = tagInput.text.trim();
        final int index = this.getOnBoardingNavigator().indexOfName(text);
        // The index from the navigator's names is used directly on chipViews. Both lists must
        // therefore stay in the same order and have the same length.
        if (index < 0) {
            // A new name goes into names and selectedNames and gets a checked chip. The chip is
            // appended at the end, which keeps both lists aligned.
            this.getOnBoardingNavigator().names.add(new WorkTimeName(text, false));
            this.getOnBoardingNavigator().selectedNames.add(text);
            final TagChipData tagChipData = new TagChipData(text, null);
            tagChipData.setChecked(true);
            final ChipViewHolder holder = this.chipFactory.createHolder(0, 0, TagChipData.class, tagChipData, ((OnboardingView) this.binding).chipContainer, null, true, this.lifecycleOwner);
            this.chipViews.add(holder);
            ((OnboardingView)this.binding).chipContainer.addView(holder.view);
        }
        else {
            ((TagChipData)((DataChipViewHolder)this.chipViews.get(index)).data).setChecked(true);
        }
        // The input is cleared in both branches.
        tagInput.setText("");
    }

    @Override
    public final void D(final Bundle bundle) {
        super.R = true;
        // The category names are added before the stream over all names, so they are part of it.
        this.getOnBoardingNavigator().addNames(WidgetReminderHelper.lifeCategoryNames(q()));
        this.getOnBoardingNavigator().names.stream().forEach(new DispatchConsumer(this, (byte)7));
    }

    @Override
    public final void X() {
        super.R = true;
        this.syncSelectedTags();
    }

    @Override
    public final void Y(final View view, final Bundle bundle) {
        ((OnboardingView)this.binding).setFragment(this);
        ((OnboardingView)this.binding).setClickListener(this);
        ((OnboardingView)this.binding).setInput(this.tagInput);
    }

    @Override
    public final EntryBase createViewModel() {
        return new ViewModelStub();
    }

    @Override
    public final int getLayoutId() {
        return com.sybemex.jiffy.R.layout.onboarding_life;
    }

    @Override
    public final BaseTimeTreeView createPresenter(Bundle bundle) {
        return new SavedBundleHolder((byte)4);
    }

    public final void syncSelectedTags() {
        // Replaces selectedNames with a new list built from chip state. Anyone holding the old
        // list does not see this change.
        this.getOnBoardingNavigator().selectedNames = (List) this.chipViews.stream().filter(new EntryPredicate((byte)7)).map(new ChildrenMapper((byte)6)).filter(new EntryPredicate((byte)5)).map(new ChildrenMapper((byte)7)).collect(Collectors.toList());
    }
}
