package unnamed;

/**
 * A task that runs on the calling thread: run() does the work and hands its value to finish(),
 * and execute() returns that value.
 */
public abstract class BaseTask {
    public final int kind;
    public Object result;

    public BaseTask() {
        this(0);
    }

    public BaseTask(int kind) {
        this.kind = kind;
    }

    public abstract void run();

    public final void finish(Object value) {
        this.result = value;
    }

    public final Object execute() {
        run();
        return result;
    }
}
