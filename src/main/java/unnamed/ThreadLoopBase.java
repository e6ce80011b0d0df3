package unnamed;

/**
 * A loop that runs on one thread, which getThread names.
 */
public abstract class ThreadLoopBase {
    public abstract Thread getThread();
}
