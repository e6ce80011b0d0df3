package unnamed;

import android.net.Uri;

/**
 * A named server-side configuration flag of the measurement library (made by FlagFactory): its
 * name, the configuration source it is looked up in, and the value it has when nothing
 * overrides it.
 */
public final class Flag2 {
    public final Uri source;
    public final String name;
    public final Object defaultValue;

    public Flag2(Uri source, String name, Object defaultValue) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
