/*
 * Immutable holder that carries one Android Context in a final field.
 */
package app.ui2;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
