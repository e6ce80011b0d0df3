package unnamed;

/**
 * Even modes return the owner's store. Odd modes and default return default extras.
 */
public final class LazyDispatch extends BinaryOperatorBase implements ValueSupplier 
{
    public final byte mode;
    public final LazyValue value;

    public LazyDispatch(LazyValue lazyValue, byte mode) 
    {
        super(0);
        this.mode = mode;
        this.value = lazyValue;
    }

    @Override
    public final Object get() 
    {
        StoreOwner owner;
        DefaultExtrasProvider provider;
        switch (mode) 
        {
            // The lazy value is resolved on every get, not cached here.
            case 0: return ((StoreOwner) value.getValue()).getStore();
            case 1: owner = (StoreOwner) value.getValue();
                // Owners that are not DefaultExtrasProvider yield ExtrasHolder.EMPTY.
                provider = owner instanceof DefaultExtrasProvider ? (DefaultExtrasProvider) owner : null;
                return provider != null ? provider.getDefaultExtras() : ExtrasHolder.EMPTY;
            case 2: return ((StoreOwner) value.getValue()).getStore();
            case 3: owner = (StoreOwner) value.getValue();
                provider = owner instanceof DefaultExtrasProvider ? (DefaultExtrasProvider) owner : null;
                return provider != null ? provider.getDefaultExtras() : ExtrasHolder.EMPTY;
            case 4: return ((StoreOwner) value.getValue()).getStore();
            case 5: owner = (StoreOwner) value.getValue();
                provider = owner instanceof DefaultExtrasProvider ? (DefaultExtrasProvider) owner : null;
                return provider != null ? provider.getDefaultExtras() : ExtrasHolder.EMPTY;
            case 6: return ((StoreOwner) value.getValue()).getStore();
            // Covers mode 7 and every value outside 0..6.
            default: owner = (StoreOwner) value.getValue();
                provider = owner instanceof DefaultExtrasProvider ? (DefaultExtrasProvider) owner : null;
                return provider != null ? provider.getDefaultExtras() : ExtrasHolder.EMPTY;
        }
    }
}
