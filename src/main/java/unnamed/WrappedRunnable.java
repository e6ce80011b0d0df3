package unnamed;

/**
 * Runs the wrapped runnable on the thread it is handed to.
 */
public final class WrappedRunnable implements Runnable {
    public final Runnable delegate;
    public final byte kind;

    public WrappedRunnable(Runnable delegate) {
        this(delegate, (byte) 0);
    }

    public WrappedRunnable(Runnable delegate, byte kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void run() {
        delegate.run();
    }
}
