/*
 * Zero-argument supplier that resolves a ViewModelStoreOwner from a LazyValue on each get. The
 * mode chosen at construction decides what it returns. Modes 0, 2, 4 and 6 return the owner's
 * ViewModelStore. Every other byte value, including negatives, returns the owner's default
 * CreationExtras.
 */
package unnamed;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import core.types.LazyValue;

import kotlin.jvm.internal.Lambda;

public final class LazyDispatch extends Lambda implements ValueSupplier 
{
    public final byte mode;
    public final LazyValue value;

    public LazyDispatch(LazyValue lazyValue, byte mode) 
    {
        // Declares a lambda that takes no arguments.
        super(0);
        this.mode = mode;
        this.value = lazyValue;
    }

    @Override
    public final Object get() 
    {
        ViewModelStoreOwner owner;
        HasDefaultViewModelProviderFactory provider;
        // Mode 3 returns creation extras and mode 4 returns the store. Any unlisted mode, such as
        // 9 or -1, falls to default and returns extras. A value that is not a ViewModelStoreOwner
        // fails the cast with ClassCastException.
        switch (mode) 
        {
            case 0: return ((ViewModelStoreOwner) value.getValue()).getViewModelStore();
            case 1: owner = (ViewModelStoreOwner) value.getValue();
                // Owners that are not HasDefaultViewModelProviderFactory yield CreationExtras.Empty.INSTANCE.
                provider = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 2: return ((ViewModelStoreOwner) value.getValue()).getViewModelStore();
            case 3: owner = (ViewModelStoreOwner) value.getValue();
                provider = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 4: return ((ViewModelStoreOwner) value.getValue()).getViewModelStore();
            case 5: owner = (ViewModelStoreOwner) value.getValue();
                provider = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            case 6: return ((ViewModelStoreOwner) value.getValue()).getViewModelStore();
            default: owner = (ViewModelStoreOwner) value.getValue();
                provider = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return provider != null ? provider.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
