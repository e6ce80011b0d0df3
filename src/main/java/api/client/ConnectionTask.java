package api.client;

/**
 * Base for an action run against a connection state. Subclasses define execute.
 */
public abstract class ConnectionTask {
    public final BaseGraphBinding state;

    public ConnectionTask(BaseGraphBinding base) {
        this.state = base;
    }

    public abstract void execute();
}
