/*
 * A fragment that lists purchases and keeps that list tied to a purchase view model. onCreate
 * builds an EventBus adapter over a DelegateRegistry for the host activity and registers a
 * CallbackDispatcher2 under NamedTag.class. It then subscribes three PurchaseObserver instances,
 * tagged 0, 1 and 2, to products, connection state and merged purchases. onCreateView inflates the
 * data-bound layout and sets up the list, and onViewCreated wires the scroll elevation and the
 * toolbar click. getBinding must not be called before onCreateView.
 */
package com.sybemex.jiffy.purchase;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybemex.jiffy.R;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import unnamed.ElevationScrollListener;
import actions.DelegateRegistry;
import eventbus.EventBus;
import unnamed.CallbackDispatcher2;
import unnamed.PurchaseFragmentBinding;
import unnamed.PurchaseClickListener;
import unnamed.NamedTag;
import unnamed.PurchaseObserver;
import unnamed.SpacingDecoration;

public final class PurchaseFragment extends Fragment {

    /**
     * Set in onCreateView and read through getBinding, which throws while it is still null.
     */
    public PurchaseFragmentBinding binding;
    /**
     * Created in onCreate, before any view exists, so it survives view recreation.
     */
    public EventBus adapter;
    /**
     * One instance kept for the fragment's whole life and handed to the binding on each
     * onCreateView.
     */
    public final SpacingDecoration spacingDecoration = new SpacingDecoration();

    public final Lazy viewModelLazy;

    //region "Contruction, lifecycle and UI orchestration"

    public PurchaseFragment() {
        super();

        // Made lazy because ViewModelProvider(this) needs the fragment's view model store, which
        // an unattached fragment in its constructor cannot supply; the first getViewModel call
        // creates or fetches the instance.
        this.viewModelLazy = LazyKt.lazy(() -> new ViewModelProvider(this).get(PurchaseViewModel.class));
    }

    /**
     * Runs before onCreateView, so the adapter exists before the view does; the three observers are told
     * apart only by their byte tags 0, 1 and 2.
     */
    @Override
    public final void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        final Context context = requireContext();

        // The cast requires the context from requireContext to be a FragmentActivity; any other
        // host fails here with a ClassCastException.
        final DelegateRegistry unitsFormat = new DelegateRegistry((FragmentActivity) context);
        final EventBus adapter = new EventBus(unitsFormat);
        adapter.register(NamedTag.class, new CallbackDispatcher2(this, (byte)21));
        this.adapter = adapter;

        // Observed against the fragment's own lifecycle rather than its view's, so these
        // subscriptions last from onCreate to onDestroy across view recreations.
        getViewModel().repository.getProducts().observe(this, new PurchaseObserver(this, (byte)0));
        getViewModel().connectionState.observe(this, new PurchaseObserver(this, (byte)1));
        this.getViewModel().repository.getMergedPurchases().observe(this, new PurchaseObserver(this, (byte)2));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        // The themed inflater applies the toolbar theme to this layout's views only, without
        // changing the activity's theme.
        final ContextThemeWrapper themedContext = new ContextThemeWrapper(requireContext(), R.style.Theme_Jiffy_Toolbar);
        final LayoutInflater themedInflater = inflater.cloneInContext(themedContext);
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        final PurchaseFragmentBinding binding = (PurchaseFragmentBinding) DataBindingUtil.inflate(themedInflater, R.layout.purchase_fragment, container, false);
        this.binding = binding;

        getBinding().setDecoration(spacingDecoration);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The button starts hidden, and its click handler takes tag 1 to tell it apart from the
        // toolbar navigation's tag 0.
        getBinding().actionButton.setVisibility(View.GONE);
        getBinding().actionButton.setOnClickListener(new PurchaseClickListener(this, (byte)1));

        return getBinding().getRoot();
    }

    /**
     * Runs after onCreateView, so binding is already set; requireNonNull fails at once if the layout has no
     * appBar.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        final Resources resources = getResources();
        final float elevation = resources.getDimension(R.dimen.elevation_toolbar);
        // getDimension returns the elevation already converted to pixels.
        final ElevationScrollListener scrollListener = new ElevationScrollListener(Objects.requireNonNull(getBinding().appBar), elevation);
        getBinding().scrollView.setOnScrollChangeListener(scrollListener);

        getBinding().toolbar.setNavigationOnClickListener(new PurchaseClickListener(this, (byte)0));
    }

    //endregion

    public final PurchaseFragmentBinding getBinding() {
        // Calling this before onCreateView has set binding never returns null.
        if (this.binding == null) {
            // This call always throws. The throw null after it is never reached and only lets the
            // method end without a return.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return binding;
    }

    public final PurchaseViewModel getViewModel() {
        // This is an unchecked cast from the raw Lazy value, so the supplier in the constructor
        // must yield a PurchaseViewModel.
        return (PurchaseViewModel) viewModelLazy.getValue();
    }
}
