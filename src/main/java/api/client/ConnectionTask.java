package api.client;

/**
 * Base for an action run against a connection state. Subclasses define execute.
 */
public abstract class ConnectionTask {
    public final Object state; // BaseGraphBinding, a connection state type that exists nowhere

    public ConnectionTask(Object base) {
        this.state = base;
    }

    public abstract void execute();
}
