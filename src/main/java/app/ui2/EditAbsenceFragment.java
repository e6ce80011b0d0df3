/*
 * Screen for editing one absence. onCreate seeds the EntryViewModel from the fragment arguments,
 * onCreateView inflates the themed layout and stores the binding, and onViewCreated wires the
 * header controls and observes the entries and merged entries. The RangeCallback methods start a
 * load or refresh coroutine with a FinishActivityAction, or finish the activity directly.
 * getBinding throws until onCreateView has run, so anything that touches views must come after it.
 */
package app.ui2;

import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.binding.ScrollContentBinding;
import app.model2.DayId;
import app.receiver.PageActionsController;
import app.time.Clock;
import app.util2.RangeCallback;
import api.client.SettingsHelper;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.util.UUID;

public class EditAbsenceFragment extends Fragment implements RangeCallback {
    public static final int DEFAULT_MODE = 0;
    public ScrollContentBinding viewBinding;
    public final Lazy viewModel;

    public EditAbsenceFragment() {
        // The view model lives as long as this fragment and is made on first use.
        this.viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(EntryViewModel.class));
    }

    public EntryViewModel getViewModel() {
        return (EntryViewModel) this.viewModel.getValue();
    }

    /**
     * Throws when called before onCreateView has set the binding.
     */
    public ScrollContentBinding getBinding() {
        ScrollContentBinding scrollContentBinding = this.viewBinding;
        if (scrollContentBinding != null) {
            return scrollContentBinding;
        }
        throw new IllegalStateException("binding");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs only on first creation. When saved state exists, the arguments are not read again
        // and the view model is left as it is.
        if (bundle != null) {
            return;
        }
        Bundle bundle2 = getArguments();
        if (bundle2 == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        EntryViewModel viewModel = getViewModel();
        // A missing ABSENCE_ID parcel gives a null uuid. A null uuid selects a fresh default entry
        // for the day instead of a load.
        ParcelUuid parcelUuid = (ParcelUuid) bundle2.getParcelable("ABSENCE_ID");
        UUID uuid = parcelUuid != null ? parcelUuid.getUuid() : null;
        // The day falls back to today's date int when no int is stored under the key.
        DayId dayId = new DayId(bundle2.getInt("ABSENCE_ID", SettingsHelper.toDateInt(Clock.newCalendar())));
        JUID.fromString(bundle2.getString("TYPE_ID"));
        if (uuid == null) {
            viewModel.rawLiveData.setValue(EntryViewModel.createDefaultEntry(dayId));
        } else {
            AbsenceQueryCoroutineKt.launchQueryAbsence(viewModel, uuid, dayId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating through a cloned inflater applies the toolbar theme to this layout only, not
        // to the host inflater.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(requireContext(), R.style.Theme_Jiffy_Toolbar);
        int nothingBound = ScrollContentBinding.NOTHING_BOUND;
        ScrollContentBinding scrollContentBinding = (ScrollContentBinding) DataBindingUtil.inflate(layoutInflater.cloneInContext(themedContext), R.layout.edit_absence_fragment, viewGroup, false);
        this.viewBinding = scrollContentBinding;
        return getBinding().getRoot();
    }

    @Override // app.util2.RangeCallback
    public void onRangeCleared() {
        // Clearing the range loads the entry and changing it refreshes the entry. Each passes a
        // FinishActivityAction, of kind 0 here and kind 1 in onRangeChanged.
        EntryLoadCoroutineKt.launchLoadEntry(getViewModel(), new FinishActivityAction(this, 0));
    }

    @Override // app.util2.RangeCallback
    public void onRangeChanged() {
        EntryRefreshCoroutineKt.launchRefreshEntry(getViewModel(), new FinishActivityAction(this, 1));
    }

    @Override // app.util2.RangeCallback
    public void onRangeStart() {
        requireActivity().finishAfterTransition();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ConstraintLayout constraintLayout = getBinding().header.layout;
        getBinding().header.cardView.setOnClickListener(new DateRangeClickListener(this, 0));
        ConstraintSet constraintSet = new ConstraintSet();
        // The first set is cloned while the group is still visible and the second after it is
        // hidden, so the toggle listener receives both layouts. Cloning both after the hide would
        // give two identical sets.
        constraintSet.clone(constraintLayout);
        getBinding().header.group.setVisibility(View.GONE);
        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.clone(constraintLayout);
        getBinding().header.toggleSwitch.setOnCheckedChangeListener(new ToggleListener(constraintLayout, constraintSet, constraintSet2));
        getBinding().header.toggleCard.setOnClickListener(new DateRangeClickListener(this, 1));
        new PageActionsController(view.findViewById(R.id.pageActions), this);
        int observerKind = 0;
        // Both observers are bound to the view lifecycle owner, so they stop when the view
        // goes away.
        getViewModel().entries.observe(getViewLifecycleOwner(), new SummaryObserver(this, observerKind));
        getViewModel().mergedEntries.observe(getViewLifecycleOwner(), new SummaryObserver(this, 1));
    }
}
