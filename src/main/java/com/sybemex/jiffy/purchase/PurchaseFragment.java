package com.sybemex.jiffy.purchase;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sybemex.jiffy.R;

import java.util.Objects;

import unnamed.ElevationScrollListener;
import unnamed.FactoryLambda;
import unnamed.ItemAdapter;
import unnamed.ItemBinderLambda;
import unnamed.LazyOwnerLambda;
import unnamed.OwnerLambda;
import unnamed.PurchaseBinding;
import unnamed.PurchaseClickListener;
import unnamed.PurchaseItem;
import unnamed.PurchaseObserver;
import unnamed.PurchaseViewModel;
import unnamed.SpacingDecoration;
import unnamed.UnitsFormat;
import unnamed.bn;
import unnamed.bo0;
import unnamed.i01;
import unnamed.k12;
import unnamed.k51;
import unnamed.n81;
import unnamed.wz;
import unnamed.y40;

/**
 * Purchase screen that shows billing products in a list; the view model is only created on the
 * first getViewModel() call.
 */
public final class PurchaseFragment extends bo0 {

    public PurchaseBinding binding;
    public ItemAdapter adapter;
    public final SpacingDecoration spacingDecoration = new SpacingDecoration();

    public final n81 viewModelLazy;

    //region "Contruction, lifecycle and UI orchestration"

    public PurchaseFragment() {
        super();

        OwnerLambda ownerProducer = new OwnerLambda(this, (byte)11);
        k51 lazyOwner = bn.m(new OwnerLambda(ownerProducer, (byte)12));

        this.viewModelLazy = new n81(k12.a(PurchaseViewModel.class), new LazyOwnerLambda(lazyOwner, (byte)4), new FactoryLambda(this, lazyOwner, (byte)3), new LazyOwnerLambda(lazyOwner, (byte)5));
    }

    /**
     * Runs before I(), so the adapter exists before the view does; the three observers are told
     * apart only by their byte tags 0, 1 and 2.
     */
    @Override
    public final void G(Bundle icicle) {
        super.G(icicle);

        final Context context = d0();

        final UnitsFormat unitsFormat = new UnitsFormat(context);
        final ItemAdapter adapter = new ItemAdapter(unitsFormat);
        adapter.register(PurchaseItem.class, new ItemBinderLambda(this, (byte)21));
        this.adapter = adapter;

        getViewModel().billing.products.e(this, new PurchaseObserver(this, (byte)0));
        getViewModel().messages.e(this, new PurchaseObserver(this, (byte)1));
        this.getViewModel().billing.purchases.e(this, new PurchaseObserver(this, (byte)2));
    }

    @Override
    public final View I(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        // Inflating through a clone themed with Theme_Jiffy_Toolbar makes purchase_fragment use
        // that theme instead of the host theme.
        final wz themedContext = new wz(o(), R.style.Theme_Jiffy_Toolbar);
        final LayoutInflater themedInflater = inflater.cloneInContext(themedContext);
        final PurchaseBinding binding = (PurchaseBinding) y40.b(themedInflater, R.layout.purchase_fragment, container, false);
        this.binding = binding;

        getBinding().setDecoration(spacingDecoration);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager());

        // The action button starts hidden, and nothing in this method makes it visible.
        getBinding().actionButton.setVisibility(View.GONE);
        getBinding().actionButton.setOnClickListener(new PurchaseClickListener(this, (byte)1));

        return getBinding().o;
    }

    /**
     * Runs after I(), so binding is already set; requireNonNull fails at once if the layout has no
     * appBar.
     */
    @Override
    public final void Y(View view, Bundle savedInstanceState) {
        final Resources resources = t();
        final float elevation = resources.getDimension(R.dimen.elevation_toolbar);
        final ElevationScrollListener scrollListener = new ElevationScrollListener(Objects.requireNonNull(getBinding().appBar), elevation);
        getBinding().scrollView.setOnScrollChangeListener(scrollListener);

        getBinding().toolbar.setNavigationOnClickListener(new PurchaseClickListener(this, (byte)0));
    }

    //endregion

    public final PurchaseBinding getBinding() {
        // Calling this before I() has set binding never returns null: if i01.O returns, throw null
        // still raises a NullPointerException.
        if (this.binding == null) {
            i01.O("binding");
            throw null;
        }

        return binding;
    }

    /**
     * The cast succeeds only if viewModelLazy yields a PurchaseViewModel.
     */
    public final PurchaseViewModel getViewModel() {
        return (PurchaseViewModel) viewModelLazy.getValue();
    }
}
