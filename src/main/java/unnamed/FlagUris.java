package unnamed;

import android.net.Uri;

/** Where the measurement library's configuration flags are looked up. */
public final class FlagUris {
    private FlagUris() {
    }

    /** The configuration provider's entry for the measurement package. */
    public static Uri contentUri() {
        return Uri.parse("content://com.google.android.gms.phenotype/com.google.android.gms.measurement");
    }
}
