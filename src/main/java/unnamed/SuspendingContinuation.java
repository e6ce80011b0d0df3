/*
 * Continuation state for a suspending DataRepository.load call. invokeSuspend stores the resumed
 * result, sets the top bit of label, and calls owner.load again with this object, so load can read
 * its saved fields and continue.
 */
package unnamed;

public final class SuspendingContinuation extends AbstractTaskHolder {
    public DataRepository repository;
    public Object savedState;
    public Object input;
    public int label;
    public final DataRepository owner;

    public SuspendingContinuation(DataRepository repositoryImpl, Continuation2 completion) {
        super(completion);
        owner = repositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // The top bit marks this call as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
