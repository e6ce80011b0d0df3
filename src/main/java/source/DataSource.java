package source;

import android.content.Context;

/**
 * Supplies the application context to the app component.
 */
public final class DataSource {
    public final Context context;

    public DataSource(Context context) {
        this.context = context;
    }
}
