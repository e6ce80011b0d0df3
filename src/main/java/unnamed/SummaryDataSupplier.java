/*
 * A zero-argument lambda whose kind byte picks what get returns for the summary fragment. Kind 0
 * gives the activity's ViewModelStore, 1 its default creation extras, and 2 its default provider
 * factory. Any other value gives the fragment itself.
 */
package unnamed;

import androidx.lifecycle.ViewModelStore;

import app.projectpage.BaseFragment;

import com.sybemex.jiffy.SummaryFragment;

public final class SummaryDataSupplier extends kotlin.jvm.internal.Lambda implements ValueSupplier {
    public final byte kind;
    public final SummaryFragment fragment;

    public SummaryDataSupplier(SummaryFragment summaryFragment, byte b) {
        // Arity 0 for the Lambda base, since get takes no arguments.
        super(0);
        this.kind = b;
        this.fragment = summaryFragment;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        SummaryFragment fragment = this.fragment;
        switch (b) {
            case 0:
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                // getClass() forces a null check, so a null store throws NullPointerException
                // here.
                store.getClass();
                return store;
            case 1:
                // Each call goes through requireActivity, which throws if the fragment is not
                // attached.
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return fragment;
        }
    }
}
