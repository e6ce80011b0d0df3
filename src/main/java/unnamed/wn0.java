/*
 * On a(), calls c() on the wrapped bo0's f0 and then i01.n on the bo0, and finally passes f0.d the
 * "registryState" bundle from m, or null when m is null.
 */
package unnamed;

import android.os.Bundle;

public final class wn0 extends ao0 {
    public final bo0 a;

    public wn0(bo0 a) {
        this.a = a;
    }

    @Override
    public final void a() {
        bo0 fragment = this.a;
        fragment.f0.c();
        i01.n(fragment);
        Bundle state = fragment.m;
        Bundle registryState = null;
        if (state != null) {
            registryState = state.getBundle("registryState");
        }
        fragment.f0.d(registryState);
    }
}
