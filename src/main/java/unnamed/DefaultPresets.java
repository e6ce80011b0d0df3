/*
 * Shared ZoneProvider constants for each pairing of ServiceTask.SYSTEM or null with the boolean
 * flag false or true, all built once when the class initializes.
 */
package unnamed;

public abstract class DefaultPresets {

    public static final ZoneProvider systemZoneProvider;
    static {
        systemZoneProvider = new ZoneProvider(ServiceTask.SYSTEM, false);
    }
    public static final ZoneProvider systemZoneProviderLocal;
    static {
        systemZoneProviderLocal = new ZoneProvider(ServiceTask.SYSTEM, true);
    }
    public static final ZoneProvider zoneProvider = new ZoneProvider((ServiceTask)null, false);
    public static final ZoneProvider zoneProviderLocal = new ZoneProvider((ServiceTask)null, true);
}
