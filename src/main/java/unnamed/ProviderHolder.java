/*
 * A singleton Provider whose constructor wraps a new ProviderProduct in a ProviderDelegate and
 * passes that through CoreUtils.asSerializable; get returns the delegate's result cast to
 * ProviderProduct.
 */
package unnamed;

public final class ProviderHolder implements Provider {
    public final Provider delegate;
    public static final ProviderHolder INSTANCE = new ProviderHolder();

    public ProviderHolder() {
        ProviderProduct product = new ProviderProduct();
        ProviderDelegate seedDelegate = new ProviderDelegate(product);
        this.delegate = CoreUtils.asSerializable(seedDelegate);
    }

    @Override
    public final Object get() {
        return (ProviderProduct) this.delegate.get();
    }
}
