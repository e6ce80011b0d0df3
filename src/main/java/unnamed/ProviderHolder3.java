/*
 * Singleton provider of a FlagValues object. A new FlagValues is wrapped in an InstanceProvider
 * and passed through CoreUtils.asSerializable, and get casts whatever that provider returns.
 */
package unnamed;

public final class ProviderHolder3 implements Provider {
    public static final ProviderHolder3 INSTANCE = new ProviderHolder3();
    public final Provider supplier;

    public ProviderHolder3() {
        FlagValues values = new FlagValues();
        InstanceProvider instanceProvider = new InstanceProvider(values);
        Provider asSerializable = CoreUtils.asSerializable(instanceProvider);
        this.supplier = asSerializable;
    }

    @Override
    public final Object get() {
        return (FlagValues) this.supplier.get();
    }
}
