/*
 * Pass-through arguments built from an existing bundle: validation always succeeds, and filling
 * adds nothing and returns the same bundle instance.
 */
package app.args;

import android.os.Bundle;

import app.maps.MapSupport;

public final class NoOpArgs extends MapSupport {

    @Override
    public final boolean isValidBundle(final Bundle bundle) {
        return true;
    }

    @Override
    public final Bundle fillBundle(final Bundle bundle) {
        return bundle;
    }

    public NoOpArgs(final Bundle bundle) {
        super(bundle);
    }
}
