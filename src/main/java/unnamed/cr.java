/*
 * Interface with a shared ReceiveCompanion constant, an iterator returning rm, and methods c, g
 * and h, where g takes a CancellationException cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface cr extends ElementMarker {
    ReceiveCompanion COMPANION = ReceiveCompanion.INSTANCE;

    Object c();

    void g(CancellationException cause);

    Object h(mu continuation);

    rm iterator();
}
