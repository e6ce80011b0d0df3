package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The value a suspending function returns when it suspended instead of giving a result. */
public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendMarker() {
    }
}
