/*
 * Base fragment that inflates a data-binding layout and wires a lazily created presenter into it.
 * onCreate builds the argument holder from saved state, or from the arguments bundle when there is
 * none. onCreateView inflates the layout and binds the fragment and its presenter.
 * onSaveInstanceState writes the argument holder back, so the next onCreate can rebuild it.
 * Subclasses supply the layout id, the argument holder and the presenter.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.maps.MapSupport;
import ui.item.BaseItem;

public abstract class BaseBindingFragment<BINDER extends ViewDataBinding, BUNDLE extends MapSupport, PRESENTER extends BaseItem> extends AnalyticsFragment {
    public ViewDataBinding binding;
    public MapSupport fragmentArgs;
    public BaseItem presenter;

    public abstract MapSupport createFragmentArgs(Bundle bundle);

    public abstract BaseItem createPresenter();

    public LayoutInflater wrapInflater(LayoutInflater layoutInflater) {
        return layoutInflater;
    }

    public abstract int getLayoutId();

    /**
     * Creates the presenter on first use while holding the fragment's lock, so concurrent callers
     * get one shared instance; later calls return the cached one.
     */
    public final BaseItem getPresenter() {
        BaseItem basePresenter;
        synchronized (this) {
            if (this.presenter == null) {
                this.presenter = createPresenter();
            }
            basePresenter = this.presenter;
        }
        return basePresenter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without saved state, fall back to the fragment's own bundle
        this.fragmentArgs = createFragmentArgs(bundle == null ? getArguments() : bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(wrapInflater(layoutInflater), getLayoutId(), viewGroup, false);
        // Exposes the fragment itself to the layout under binding variable id 50 before the
        // presenter is bound.
        this.binding.setVariable(50, this);
        bindPresenter();
        return this.binding.getRoot();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Requires onCreate to have run first, because fragmentArgs is only set there.
        this.fragmentArgs.fillBundle(bundle);
    }

    public void bindPresenter() {
        this.presenter = getPresenter();
        // The presenter goes into the layout under binding variable id 73.
        this.binding.setVariable(73, getPresenter());
    }
}
