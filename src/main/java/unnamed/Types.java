package unnamed;

import android.content.Context;

/** Lookups by name in the app's resources. */
public class Types {
    protected Types() {
    }

    /** The id of the app's resource of the given name and type ("string", ...), or 0 if none. */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
