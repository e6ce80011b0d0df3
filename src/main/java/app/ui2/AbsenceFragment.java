/*
 * Shows the absence screen: a toolbar above a RecyclerView that lists three fixed rows built in
 * the constructor. The rows are an icon header, a "Vacation Mode" action item and an "Absence
 * Summary" selectable item. The constructor also prepares two lazy values, the adapter's EventBus
 * and the AbsenceFragmentViewModel. onCreateView inflates the layout with the toolbar theme and
 * stores the binding. onViewCreated then uses that binding to wire up the toolbar, layout manager,
 * elevation scroll listener and adapter, and observes the view model's items through an
 * ActionDispatcher bound to this fragment.
 */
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
import unnamed.ActionDispatcher;
import kotlin.jvm.functions.Function0;
import ui.item.BaseItem;
import app.model.IconHeaderItem;
import app.model.TitledActionItem;
import app.model.SelectableItem;
import unnamed.NavigationClickListener;
import unnamed.ValueObserver;
import actions.ItemTypeRegistry;
import app.util.AppUtils;
import app.util2.AppBarScrollListener;
import kotlin.jvm.JvmClassMappingKt;
import core.types.LazyValue;
import core.types.SynchronizedLazy;
import core.util.Preconditions;
import eventbus.EventBus;
import app.sort.SwitchTask;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;

public final class AbsenceFragment extends AnalyticsFragment {
    public static final int defaultFlag;

    /**
     * Resolved on the first getValue, which onViewCreated makes. It is built in the constructor
     * from store, extras and factory producers that all resolve to this fragment.
     */
    public final ViewModelLazy viewModel;

    /**
     * Evaluated on the first getValue in onViewCreated by running SwitchTask(10, this); the result
     * is cast to EventBus for the adapter.
     */
    public final SynchronizedLazy styleLazy;

    public final ArrayList summaryItems;

    public AppBarRecyclerBindingBase binding;

    /**
     * Throws through Preconditions.throwUninitialized while binding is still null, that is before
     * onCreateView has run. The trailing throw leaves no path that ends without a value.
     */
    public final AppBarRecyclerBindingBase getBinding() {
        AppBarRecyclerBindingBase binding = this.binding;
        if (binding != null)
            return binding;
        Preconditions.throwUninitialized("binding");
        throw null;
    }

    @ Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Preconditions.checkParameterNotNull(layoutInflater, "inflater");

        // Cloning the inflater over a ContextThemeWrapper applies Theme_Jiffy_Toolbar to the views
        // of this layout only. requireActivity throws if the fragment is not attached.
        // attachToRoot is false because the fragment manager adds the returned root itself.
        var holderPair = DataBindingUtil.inflate(layoutInflater.cloneInContext(new ContextThemeWrapper(requireActivity(), R.style.Theme_Jiffy_Toolbar)), R.layout.absence_fragment, viewGroup, false);
        Preconditions.checkValueNotNull(holderPair, "inflate(localInflater, R\u2026agment, container, false)");

        // The cast holds only while the absence_fragment layout's generated binding extends
        // AppBarRecyclerBindingBase.
        binding = (AppBarRecyclerBindingBase) holderPair;

        return getBinding().getRoot();
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Preconditions.checkParameterNotNull(view, "view");

        view.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());

        getBinding().toolbar.setNavigationOnClickListener(new NavigationClickListener(this, (byte) 5));

        getBinding().recyclerView.setLayoutManager(layoutManager);

        AppBarLayout appBarLayout = getBinding().appBarLayout;

        float dimension = getResources().getDimension(R.dimen.elevation_toolbar);
        // getDimension returns the toolbar elevation already converted to pixels as a float, and
        // the listener applies it to the app bar as the list scrolls.
        AppBarScrollListener appBarListener = new AppBarScrollListener(appBarLayout, dimension);

        getBinding().recyclerView.addOnScrollListener(appBarListener);
        // This first styleLazy.getValue() is what runs SwitchTask. The adapter gets the same
        // summaryItems list that the constructor filled.
        getBinding().recyclerView.setAdapter(new BadgeIcon(ItemTypeRegistry.instance, summaryItems, (EventBus) styleLazy.getValue(), true));

        // The view model is created or fetched here, through the producers set up in the
        // constructor.
        AbsenceFragmentViewModel absenceFragmentViewModel = (AbsenceFragmentViewModel) viewModel.getValue();

        // Observing with the view lifecycle owner ties the observer to this view instance rather
        // than to the fragment as a whole.
        LifecycleOwner viewLifecycleHolder = this.getViewLifecycleOwner();

        ActionDispatcher updateListAdapter = new ActionDispatcher(this, (byte) 0);

        absenceFragmentViewModel.items.observe(viewLifecycleHolder, new ValueObserver(updateListAdapter, (byte) 0));
    }

    public AbsenceFragment() {
        DrawerItemFactory absence = DrawerItemFactory.absence;
        // The header item is produced at once by getValue on a fresh lazy, so all three rows exist
        // before any view is created.
        summaryItems = kotlin.collections.CollectionsKt.arrayListOf(new BaseItem[] {(IconHeaderItem) new SynchronizedLazy(absence).getValue(), new TitledActionItem("vacation_mode", "Vacation Mode", false, null), new SelectableItem("absence_sum", "Absence Summary", "wef", null)});

        styleLazy = new SynchronizedLazy(new SwitchTask(10, this));
        Function0 owner = () -> this;

        // owner returns this fragment, so storeLazy resolves to the fragment as its own
        // ViewModelStoreOwner. All three producers below share it, with kind 0.
        LazyValue storeLazy = AppUtils.createAdapter(() -> (ViewModelStoreOwner) owner.invoke());
        DefaultFactoryProducer defaultFactoryProducer = new DefaultFactoryProducer(this, storeLazy, 0);
        CreationExtrasProducer viewModelCreationExtras = new CreationExtrasProducer(storeLazy, 0);
        ViewModelStoreProvider viewModelStoreOwnerProducer = new ViewModelStoreProvider(storeLazy, 0);
        viewModel = AppUtils.createViewModelFactory(this, JvmClassMappingKt.getKotlinClass(AbsenceFragmentViewModel.class), viewModelStoreOwnerProducer, viewModelCreationExtras, defaultFactoryProducer);
    }

    static {
        defaultFlag = 0;
    }


}
