package unnamed;

/** Base of the batch tasks: keeps the number that its subclass passes in. */
public abstract class BaseTask {
    public final int kind;

    public BaseTask(int kind) {
        this.kind = kind;
    }
}
