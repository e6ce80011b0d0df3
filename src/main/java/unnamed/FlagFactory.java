package unnamed;

import android.net.Uri;

/**
 * Makes the flags that one configuration source holds (MeasurementFlags, MeasurementFlags2).
 * skipGservices and preferGservices tell whether the device-wide settings are to be skipped or
 * read before the source.
 */
public final class FlagFactory {
    public final Uri source;
    public final boolean skipGservices;
    public final boolean preferGservices;

    public FlagFactory(Uri source, boolean skipGservices, boolean preferGservices) {
        this.source = source;
        this.skipGservices = skipGservices;
        this.preferGservices = preferGservices;
    }

    public Flag2 createFlag(String name, boolean defaultValue) {
        return new Flag2(source, name, defaultValue);
    }

    public Flag2 createBoolean(String name, boolean defaultValue) {
        return createFlag(name, defaultValue);
    }
}
