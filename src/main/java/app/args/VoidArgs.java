/*
 * Built from a bundle that it passes to the parent constructor and otherwise ignores; validation
 * always passes, and fillBundle returns its argument untouched.
 */
package app.args;

import android.os.Bundle;

import app.maps.MapSupport;

public final class VoidArgs extends MapSupport {

    @Override
    public final boolean isValidBundle(final Bundle bundle) {
        return true;
    }

    @Override
    public final Bundle fillBundle(final Bundle bundle) {
        return bundle;
    }

    public VoidArgs(final Bundle bundle) {
        super(bundle);
    }
}
