/*
 * Argument holder with no content: it accepts every bundle, null included, and fillBundle returns
 * the given bundle unchanged.
 */
package app.args;

import android.os.Bundle;

import app.maps.MapSupport;

public final class EmptyArgs extends MapSupport {

    @Override
    public final boolean isValidBundle(final Bundle bundle) {
        return true;
    }

    @Override
    public final Bundle fillBundle(final Bundle bundle) {
        return bundle;
    }
}
