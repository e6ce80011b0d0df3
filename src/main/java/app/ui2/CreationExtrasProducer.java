/*
 * Supplies the CreationExtras used to build a view model. It resolves a lazily held
 * ViewModelStoreOwner and returns that owner's default creation extras, or
 * CreationExtras.Empty.INSTANCE when the owner does not implement
 * HasDefaultViewModelProviderFactory. invoke forwards to getCreationExtras, and every kind branch
 * does the same work, so the value of kind does not change the result.
 */
package app.ui2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.viewmodel.CreationExtras;

import core.types.LazyValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the creation extras of the lazily resolved view model store owner
public final class CreationExtrasProducer extends Lambda implements Function0 {


    /**
     * A selector passed to the constructor. All four switch branches in both methods behave
     * identically.
     */
    public final int kind;

    /**
     * Resolved again on each getCreationExtras call. It must yield a ViewModelStoreOwner, or the
     * cast throws ClassCastException.
     */
    public final LazyValue storeLazy;

    public final CreationExtras getCreationExtras() {

        int kind = this.kind;
        HasDefaultViewModelProviderFactory factoryOwner = null;
        final LazyValue storeLazy = this.storeLazy;
        switch (kind) {
            case 0:
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) storeLazy.getValue();
                if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                }

                // Example: a Fragment owner implements HasDefaultViewModelProviderFactory and
                // returns its own extras; a bare ViewModelStoreOwner falls through to the empty
                // extras.
                CreationExtras extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                return extras;
            case 1:
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) storeLazy.getValue();
                if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
                }

                var extras1 = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                return extras1;
            case 2:
                ViewModelStoreOwner viewModelStoreOwner1 = (ViewModelStoreOwner) storeLazy.getValue();
                if (viewModelStoreOwner1 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) viewModelStoreOwner1;
                }

                var extras2 = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                return extras2;
            default:
                ViewModelStoreOwner viewModelStoreOwner2 = (ViewModelStoreOwner) storeLazy.getValue();
                if (viewModelStoreOwner2 instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) viewModelStoreOwner2;
                }

                var extras3 = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                return extras3;
        }
    }

    public CreationExtrasProducer(LazyValue storeLazy, int n) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.kind = n;
        this.storeLazy = storeLazy;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                return getCreationExtras();
            case 1:
                return getCreationExtras();
            case 2:
                return getCreationExtras();
            default:
                return getCreationExtras();
        }
    }
}
