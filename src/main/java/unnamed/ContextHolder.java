/*
 * Holds one Context, fixed at construction.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    
    public ContextHolder(final Context context) {
        this.context = context;
    }
}
