package unnamed;

/**
 * Future that accepts a value only while it is unset, storing null as NULL, and then calls
 * complete.
 */
public final class StateCasHandler extends AbstractFutureBase {
    public final boolean set(Object value) {
        if (!ATOMIC_HELPER.casValue(this, null, value == null ? NULL : value)) {
            return false;
        }
        complete(this);
        return true;
    }
}
