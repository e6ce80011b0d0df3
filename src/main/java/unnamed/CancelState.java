/*
 * Pairs an active flag with a cancellation exception that may be absent. The INACTIVE and ACTIVE
 * constants stay null when FutureBase.useCauses is true and otherwise hold fresh instances without
 * a cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelState {
    public static CancelState INACTIVE;
    public static CancelState ACTIVE;
    public final boolean active;
    public final CancellationException cancellation;

    static {
        INACTIVE = FutureBase.useCauses ? null : new CancelState(false, null);
        ACTIVE = FutureBase.useCauses ? null : new CancelState(true, null);
    }

    public CancelState(boolean active, CancellationException cancellation) {
        this.active = active;
        this.cancellation = cancellation;
    }
}
