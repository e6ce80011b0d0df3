package unnamed;

import kotlin.coroutines.Continuation;

/** The state object of a suspending call: an AbstractTaskHolder under the name its callers use. */
public abstract class AbstractSuspendState extends AbstractTaskHolder {
    public AbstractSuspendState(Continuation completion) {
        super(completion);
    }
}
