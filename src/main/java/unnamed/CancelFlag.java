/*
 * Holds an active flag and an optional cancellation exception. The shared INACTIVE and ACTIVE
 * instances are created only when FutureBase.useCauses is false; otherwise both stay null.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelFlag {
    public static CancelFlag INACTIVE;
    public static CancelFlag ACTIVE;
    public final boolean active;
    public final CancellationException cancellation;

    static {
        INACTIVE = FutureBase.useCauses ? null : new CancelFlag(false, null);
        ACTIVE = FutureBase.useCauses ? null : new CancelFlag(true, null);
    }

    public CancelFlag(boolean active, CancellationException cancellation) {
        this.active = active;
        this.cancellation = cancellation;
    }
}
