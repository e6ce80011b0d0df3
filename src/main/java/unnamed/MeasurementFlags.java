/*
 * Holds one boolean measurement flag, built once when the class loads, with true passed as its
 * default.
 */
package unnamed;

public final class MeasurementFlags {
    public static final Flag2 logEventAndBundleV2Flag;

    static {
        logEventAndBundleV2Flag = new FlagFactory(FlagUris.contentUri(), false, true).createFlag("measurement.collection.log_event_and_bundle_v2", true);
    }
}
