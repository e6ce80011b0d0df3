package unnamed;

/**
 * A Timeout that never times out: it keeps no timeout or deadline and never throws.
 */
public final class NoopTimeout extends Timeout {
    @Override
    public Timeout timeout(long timeout) {
        return this;
    }

    @Override
    public Timeout deadline(long deadlineNanos) {
        return this;
    }

    @Override
    public void throwIfReached() {
    }
}
