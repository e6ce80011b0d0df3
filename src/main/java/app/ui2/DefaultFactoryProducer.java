/*
 * Supplies the ViewModelProvider.Factory used to build a view model. It first asks the lazily
 * resolved ViewModelStoreOwner for its default factory, and falls back to the fragment's own
 * default factory when the owner does not implement HasDefaultViewModelProviderFactory or returns
 * null. invoke forwards to getFactory, and all kind branches are identical, so kind does not
 * change the result.
 */
package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import core.types.LazyValue;
import core.util.Preconditions;

// Supplies the store owner's default factory, falling back to the fragment's own
public final class DefaultFactoryProducer extends Lambda implements Function0 {

    /**
     * Resolved again on each getFactory call. Its value must be a ViewModelStoreOwner, or the cast
     * throws.
     */
    public final LazyValue storeLazy;

    /**
     * Selector passed to the constructor; every branch of both switches runs the same code.
     */
    public final int kind;
    /**
     * The fallback source of the default factory when the store owner has none.
     */
    public final Fragment fragment;


    /**
     * Example: when storeLazy yields this same fragment, the owner's factory is the fragment's
     * default factory and is returned on the first branch. An owner without the interface makes
     * viewOwner null, and the fragment's factory is used instead.
     */
    public final ViewModelProvider.Factory getFactory() {

        final int kind = this.kind;
        final Fragment fragment1 = this.fragment;
        LazyValue owner = this.storeLazy;
        switch (kind) {
            case 0:
                ViewModelStoreOwner ownerProducer1 = (ViewModelStoreOwner) owner.getValue();
                HasDefaultViewModelProviderFactory viewOwner = ownerProducer1 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerProducer1 : null;
                // Null here covers two cases: the owner lacks the interface, or it returned no
                // factory.
                ViewModelProvider.Factory factory = viewOwner != null ? viewOwner.getDefaultViewModelProviderFactory() : null;
                if (factory != null) {
                    return factory;
                } else {
                    var defaultFactory = fragment1.getDefaultViewModelProviderFactory();
                    // Throws if the fragment also has no default factory, so this method never
                    // returns null.
                    Preconditions.checkValueNotNull(defaultFactory, "defaultViewModelProviderFactory");
                    return defaultFactory;
                }
            case 1:
                ViewModelStoreOwner ownerProducer2 = (ViewModelStoreOwner) owner.getValue();
                HasDefaultViewModelProviderFactory viewOwner1 = ownerProducer2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerProducer2 : null;
                ViewModelProvider.Factory fac = viewOwner1 != null ? viewOwner1.getDefaultViewModelProviderFactory() : null;
                if (fac != null) {
                    return fac;
                } else {
                    var f = fragment1.getDefaultViewModelProviderFactory();
                    Preconditions.checkValueNotNull(f, "defaultViewModelProviderFactory");
                    return f;
                }
            case 2:
                ViewModelStoreOwner ownerProducer3 = (ViewModelStoreOwner) owner.getValue();
                HasDefaultViewModelProviderFactory viewOwner2 = ownerProducer3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerProducer3 : null;
                ViewModelProvider.Factory fac1 = viewOwner2 != null ? viewOwner2.getDefaultViewModelProviderFactory() : null;
                if (fac1 != null) {
                    return fac1;
                } else {
                    var f = fragment1.getDefaultViewModelProviderFactory();
                    Preconditions.checkValueNotNull(f, "defaultViewModelProviderFactory");
                    return f;
                }
            default:
                ViewModelStoreOwner ownerProducer4 = (ViewModelStoreOwner) owner.getValue();
                HasDefaultViewModelProviderFactory viewOwner3 = ownerProducer4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerProducer4 : null;
                ViewModelProvider.Factory fac2 = viewOwner3 != null ? viewOwner3.getDefaultViewModelProviderFactory() : null;
                if (fac2 != null) {
                    return fac2;
                } else {
                    var f = fragment1.getDefaultViewModelProviderFactory();
                    Preconditions.checkValueNotNull(f, "defaultViewModelProviderFactory");
                    return f;
                }
        }
    }

    public DefaultFactoryProducer(final Fragment fragment, final LazyValue storeLazy, int n) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.kind = n;
        this.fragment = fragment;
        this.storeLazy = storeLazy;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0:
                return getFactory();
            case 1:
                return getFactory();
            case 2:
                return getFactory();
            default:
                return getFactory();

        }

    }
}
