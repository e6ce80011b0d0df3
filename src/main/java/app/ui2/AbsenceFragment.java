package app.ui2;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.AbsenceFragmentViewModel;
import com.sybemex.jiffy.R;

import java.util.ArrayList;

import components.BadgeIcon;
import app.binding.AppBarRecyclerBindingBase;
import app.callback.SwitchCallback;
import app.lazy.StoreOwnerProducer;
import app.list.ChildItem;
import app.model.IconHeaderItem;
import app.projects.KeyedItem;
import app.model.SelectableItem;
import app.navigation.NavigationListener;
import app.observer.CallbackObserver;
import actions.ItemTypeRegistry;
import app.util.AppUtils;
import app.util2.AppBarScrollListener;
import core.jvm.ClassReferences;
import core.types.LazyValue;
import core.types.SynchronizedLazy;
import core.util.Preconditions;
import eventbus.EventBus;
import app.sort.SwitchTask;

public final class AbsenceFragment extends app.ui2.ConnectionCallbacks {
    public static final int defaultFlag;

    public final androidx.lifecycle.n1_2 viewModel;

    public final SynchronizedLazy styleLazy;

    public final ArrayList summaryItems;

    public AppBarRecyclerBindingBase binding;

    /**
     * Valid only after onCreateView has assigned the binding; any earlier call ends in
     * throwUninitialized.
     */
    public final AppBarRecyclerBindingBase getBinding() {
        AppBarRecyclerBindingBase binding = this.binding;
        if (binding != null)
            return binding;
        Preconditions.throwUninitialized("binding");
        throw null;
    }

    @ Override
    public final void R(Bundle bundle) {
        super.R(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Preconditions.checkParameterNotNull(layoutInflater, "inflater");

        // The inflater is cloned with the toolbar theme so only this layout is styled by it; the
        // view is not attached here, the caller adds it.
        var holderPair = DataBindingUtil.inflate(layoutInflater.cloneInContext(new ContextThemeWrapper(y(), R.style.Theme_Jiffy_Toolbar)), R.layout.absence_fragment, viewGroup, false);
        Preconditions.checkValueNotNull(holderPair, "inflate(localInflater, R\u2026agment, container, false)");

        binding = (AppBarRecyclerBindingBase) holderPair;

        return getBinding().u;
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Preconditions.checkParameterNotNull(view, "view");

        view.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager();

        getBinding().toolbar.setNavigationOnClickListener(new NavigationListener(3, this));

        getBinding().recyclerView.setLayoutManager(layoutManager);

        AppBarLayout appBarLayout = getBinding().appBarLayout;

        float dimension = D().getDimension(R.dimen.elevation_toolbar);
        AppBarScrollListener appBarListener = new AppBarScrollListener(appBarLayout, dimension);

        getBinding().recyclerView.j(appBarListener);
        // The adapter gets summaryItems itself, the same list built in the constructor.
        getBinding().recyclerView.setAdapter(new BadgeIcon(ItemTypeRegistry.instance, summaryItems, (EventBus) styleLazy.getValue(), true));

        AbsenceFragmentViewModel absenceFragmentViewModel = (AbsenceFragmentViewModel) viewModel.getValue();

        androidx.fragment.app.j1_2 viewLifecycleHolder = this.H();

        SwitchCallback updateListAdapter = new SwitchCallback(11, this);

        absenceFragmentViewModel.items.e(viewLifecycleHolder, new CallbackObserver(1, updateListAdapter));
    }

    /**
     * Builds the list items and the view model wiring during construction, before any view exists.
     */
    public AbsenceFragment() {
        DrawerItemFactory absence = DrawerItemFactory.absence;
        // The first item is resolved at once through getValue, so the lazy wrapper defers nothing
        // here.
        summaryItems = Preconditions.arrayListOf(new ChildItem[] {(IconHeaderItem) new SynchronizedLazy(absence).getValue(), new KeyedItem("vacation_mode", "Vacation Mode", false, null), new SelectableItem("absence_sum", "Absence Summary", "wef", null)});

        // Resolved on first use in onViewCreated, not during construction.
        styleLazy = new SynchronizedLazy(new SwitchTask(10, this));
        androidx.fragment.app.k1_2 owner = new androidx.fragment.app.k1_2(1, this);

        // One lazy owner is shared by the store, extras and factory producers, so all three see
        // the same store owner.
        LazyValue storeLazy = AppUtils.createAdapter(new StoreOwnerProducer(owner, 1));
        DefaultFactoryProducer defaultFactoryProducer = new DefaultFactoryProducer(this, storeLazy, 0);
        CreationExtrasProducer viewModelCreationExtras = new CreationExtrasProducer(storeLazy, 0);
        ViewModelStoreProvider viewModelStoreOwnerProducer = new ViewModelStoreProvider(storeLazy, 0);
        viewModel = AppUtils.createViewModelFactory(this, ClassReferences.getKotlinClass(AbsenceFragmentViewModel.class), viewModelStoreOwnerProducer, viewModelCreationExtras, defaultFactoryProducer);
    }

    static {
        // Always 0; nothing else assigns it.
        defaultFlag = 0;
    }


}
