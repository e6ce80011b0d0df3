package unnamed;

/**
 * A long setting of the analytics service: its name and the value used when none is set.
 */
public final class Vector {
    /** How long a stored parameters URI stays current (AnalyticsHelper): one day by default. */
    public static final Vector EXPIRY_INTERVAL = new Vector("stored_uri_expiry", 24L * 60 * 60 * 1000);

    public final String name;
    public final long defaultValue;

    public Vector(String name, long defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
