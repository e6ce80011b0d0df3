/*
 * Shared singleton whose get casts the delegate's value, built by CoreUtils.memoize around one
 * MeasurementFlags, to MeasurementFlags.
 */
package unnamed;

public final class CachedSupplier implements ValueSupplier {
  public static final CachedSupplier INSTANCE = new CachedSupplier();

  @Override
  public MeasurementFlags get() {
    return (MeasurementFlags) delegate.get();
  }

  public final ValueSupplier delegate =
      CoreUtils.memoize(new InstanceSupplier(new MeasurementFlags()));
  
}
