/*
 * Creates one boolean flag through FlagFactory when the class first loads.
 */
package unnamed;

public final class MeasurementFlags2 {
    public static final Flag2 rolloutFlag;

    static {
        rolloutFlag = new FlagFactory(FlagUris.contentUri(), false, true).createBoolean("measurement.client.firebase_feature_rollout.v1.enable", true);
    }
}
