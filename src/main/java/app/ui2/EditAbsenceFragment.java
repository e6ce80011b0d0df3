package app.ui2;

import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ScrollContentBinding;
import app.model2.DayId;
import app.receiver.PageActionsController;
import app.util2.RangeCallback;
import api.client.SettingsHelper;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import java.util.UUID;

public final class EditAbsenceFragment extends androidx.fragment.app.x implements RangeCallback {
    public static final int DEFAULT_MODE = 0;
    public ScrollContentBinding viewBinding;
    public final androidx.lifecycle.n1_2 viewModel;

    public EditAbsenceFragment() {
        androidx.fragment.app.k1_2 ownerLookup = new androidx.fragment.app.k1_2(2, this);
        kd.c_2 ownerLazy = ac.c_2.x(new w1.e_2(ownerLookup, 2));
        this.viewModel = ac.c_2.m(this, vd.r_2.a(EntryViewModel.class), new ViewModelStoreProvider(ownerLazy, 1), new CreationExtrasProducer(ownerLazy, 1), new DefaultFactoryProducer(this, ownerLazy, 1));
    }

    public final EntryViewModel getViewModel() {
        return (EntryViewModel) this.viewModel.getValue();
    }

    /**
     * Throws when called before T has set the binding.
     */
    public final ScrollContentBinding getBinding() {
        ScrollContentBinding scrollContentBinding = this.viewBinding;
        if (scrollContentBinding != null) {
            return scrollContentBinding;
        }
        ld.j_2.J("binding");
        throw null;
    }

    @Override // androidx.fragment.app.x
    public final void R(Bundle bundle) {
        super.R(bundle);
        if (bundle != null) {
            return;
        }
        Bundle bundle2 = this.w;
        // Arguments are required; a fragment created without them fails on first creation.
        if (bundle2 == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        EntryViewModel viewModel = getViewModel();
        ParcelUuid parcelUuid = (ParcelUuid) bundle2.getParcelable("ABSENCE_ID");
        UUID uuid = parcelUuid != null ? parcelUuid.getUuid() : null;
        // When no int is stored, the day falls back to the date value that toDateInt gives.
        DayId dayId = new DayId(bundle2.getInt("ABSENCE_ID", SettingsHelper.toDateInt(j0.b_2.b())));
        JUID.fromString(bundle2.getString("TYPE_ID"));
        // No absence id means a new entry for that day; otherwise the existing absence loads
        // asynchronously.
        if (uuid == null) {
            viewModel.rawLiveData.k(EntryViewModel.createDefaultEntry(dayId));
        } else {
            l6.j_2.L(fd.e_2.w(viewModel), null, 0, new AbsenceQueryCoroutine(viewModel, uuid, dayId, null), 3);
        }
    }

    @Override // androidx.fragment.app.x
    public final View T(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ld.j_2.j(layoutInflater, "inflater");
        // The inflater is cloned with the toolbar theme so the inflated views pick up that style.
        i.f_2 themedContext = new i.f_2(o0(), R.style.Theme_Jiffy_Toolbar);
        int nothingBound = ScrollContentBinding.NOTHING_BOUND;
        ScrollContentBinding scrollContentBinding = (ScrollContentBinding) androidx.databinding.e_2.b(layoutInflater.cloneInContext(themedContext), R.layout.edit_absence_fragment, viewGroup, false);
        ld.j_2.i(scrollContentBinding, "inflate(localInflater, container, false)");
        // Stored before getBinding is called, because getBinding throws while the field is unset.
        this.viewBinding = scrollContentBinding;
        return getBinding().u;
    }

    @Override // app.util2.RangeCallback
    public final void onRangeCleared() {
        // The coroutine is given an action that finishes the activity.
        l6.j_2.L(fd.e_2.w(getViewModel()), null, 0, new EntryLoadCoroutine(getViewModel(), new FinishActivityAction(this, 0), null), 3);
    }

    @Override // app.util2.RangeCallback
    public final void onRangeChanged() {
        l6.j_2.L(fd.e_2.w(getViewModel()), null, 0, new EntryRefreshCoroutine(getViewModel(), new FinishActivityAction(this, 1), null), 3);
    }

    @Override // app.util2.RangeCallback
    public final void onRangeStart() {
        // Leaving the screen goes through the activity's exit transition.
        o0().finishAfterTransition();
    }

    @Override // androidx.fragment.app.x
    public final void j0(View view, Bundle bundle) {
        ld.j_2.j(view, "view");
        ConstraintLayout constraintLayout = getBinding().header.subtitleView;
        getBinding().header.iconView.setOnClickListener(new DateRangeClickListener(this, 0));
        ld.j_2.i(constraintLayout, "binding.inner.innerLayout");
        // Two sets are taken from the same layout, one before and one after the title is set to
        // GONE (8). The toggle listener gets both.
        t0.m_2 constraintSet = new t0.m_2();
        constraintSet.e(constraintLayout);
        getBinding().header.titleView.setVisibility(8);
        t0.m_2 constraintSet2 = new t0.m_2();
        constraintSet2.e(constraintLayout);
        getBinding().header.badgeView.setOnCheckedChangeListener(new ToggleListener(constraintLayout, constraintSet, constraintSet2));
        getBinding().header.flagView.setOnClickListener(new DateRangeClickListener(this, 1));
        new PageActionsController(view.findViewById(R.id.pageActions), this);
        int observerKind = 0;
        // Both observers are bound to the view lifecycle owner H(), so they stop when the view
        // goes away.
        getViewModel().entries.e(H(), new SummaryObserver(this, observerKind));
        getViewModel().mergedEntries.e(H(), new SummaryObserver(this, 1));
    }
}
