package unnamed;

/**
 * Checks used before a measurement call.
 */
public final class MeasurementChecks {
    private MeasurementChecks() {
    }

    /** Throws IllegalStateException when the component has not been set up yet. */
    public static <T> T ensureInitialized(T component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
        return component;
    }
}
