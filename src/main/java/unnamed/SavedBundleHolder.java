/*
 * MapSupport subclass whose mode controls bundle validation. Modes 0 to 3 throw
 * NullPointerException for a null bundle. Every other case, and any non-null bundle, returns true.
 * fillBundle returns the given arguments unchanged in every mode.
 */
package unnamed;

import android.os.Bundle;

public final class SavedBundleHolder extends app.maps.MapSupport {
    public final byte mMode;

    public SavedBundleHolder(final byte mode) {
        super();
        mMode = mode;
    }

    public SavedBundleHolder(final Bundle bundle, final byte mode) {
        super(bundle);
        mMode = mode;
    }

    @Override
    public final boolean isValidBundle(final Bundle bundle) {
        switch (mMode) {
            case 0:
            case 1:
            case 2:
            case 3: {
                if (bundle == null) {
                    throw new NullPointerException();
                }
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public final Bundle fillBundle(final Bundle args) {
        final byte mode = mMode;
        return args;
    }
}
